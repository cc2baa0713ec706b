package com.lenovo.smartshoes.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Caches the preferences and editor from the first context passed in; later context arguments are
 * ignored.
 */
public class LenovoGPSSharedPreference {

	private static SharedPreferences.Editor editor = null;

	private static SharedPreferences sharePreference = null;

	/** Get the Editor Instance */
	public static SharedPreferences.Editor getEditorInstance(Context context) {
		if (editor == null) {
			editor = getPrefInstance(context).edit();
		}
		return editor;
	}

	/** Get the key string for the given string resource id. */
	public static String getKey(Context context, int keyStringID) {
		return context.getString(keyStringID);
	}

	/** Get the SharedPreferences Instance */
	public static SharedPreferences getPrefInstance(Context context) {
		if (sharePreference == null) {
			sharePreference = context.getSharedPreferences("lenovo_device", 0);
		}
		return sharePreference;
	}

}
