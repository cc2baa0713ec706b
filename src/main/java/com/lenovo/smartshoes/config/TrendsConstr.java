package com.lenovo.smartshoes.config;

/**
 * Flags that mark which feed a cached Fashion row belongs to: the signed-in user's trends
 * (Fashion.trendflag) or the fashion feed (Fashion.fashionflag).
 */
public class TrendsConstr {

	public static final int FLAG_LOGIN_TREND = 1;

	public static final int FLAG_FASHION = 1;
}
