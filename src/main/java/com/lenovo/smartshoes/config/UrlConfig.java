package com.lenovo.smartshoes.config;

/**
 * Addresses of the app's own server: upgrade checks, feed pictures and the partner games' APKs.
 * The system property smartshoes.server, a base URL such as http://127.0.0.1:8080, replaces the
 * scheme, host and port of each address; without it the given hosts stay.
 */
public class UrlConfig {

	public static final String SERVER_PROPERTY = "smartshoes.server";

	/** Base of the upgrade checks; "upgrade/..." is appended to it. */
	public static final String BASE_URL2 = server("http://iot.example/smartshoes/");

	/** The feed picture of an item: the item's id is appended. */
	public static final String TRENDS_PIC = server("http://feed.example/feed/pic?id=");

	public static final String GAME_SUBWAY = server("http://iot.example/files/game-subway.apk");

	public static final String GAME_WHERE_FATHER = server("http://iot.example/files/game-where-father.apk");

	/**
	 * Puts the base URL of the server setting in place of the scheme, host and port of url.
	 */
	public static String server(String url) {
		String base = System.getProperty(SERVER_PROPERTY);
		if (base == null || base.length() == 0) {
			return url;
		}
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return path < 0 ? base : base + url.substring(path);
	}
}
