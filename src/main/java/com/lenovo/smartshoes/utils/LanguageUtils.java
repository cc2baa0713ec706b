package com.lenovo.smartshoes.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Tells whether the app runs in a Chinese locale.
 */
public class LanguageUtils {

	public static boolean isZh(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		return locale != null && "zh".equals(locale.getLanguage());
	}
}
