package com.lenovo.smartshoes.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage. Each folder is created on first use; the String forms end
 * with a separator so that callers can append a file name.
 */
public class PathUtils {

	private static final String ROOT = "SmartShoes";

	private static String getForder(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), ROOT + File.separator + name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + File.separator;
	}

	public static File getImageloadCache() {
		return new File(getForder("imageloader"));
	}

	public static String getvidoForder() {
		return getForder("video");
	}

	public static String getShareTempForder() {
		return getForder("share");
	}

	public static String getGameRootDir() {
		return getForder("game");
	}

	public static String getVersionName(Context context) throws Exception {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
