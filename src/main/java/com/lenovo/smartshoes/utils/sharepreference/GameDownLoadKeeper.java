/*
 * Keeps two game records in one preferences file: a completion flag and a download id for each of
 * two games. Each write opens the file, puts a single value and commits it. Each read returns a
 * default when the key is absent. A null context makes writes do nothing and makes reads return
 * that same default, so callers cannot tell the two cases apart.
 */
package com.lenovo.smartshoes.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

public class GameDownLoadKeeper {
	private static final String PREFERENCES_NAME = "com.lenovo.smartshoes.gamedownload";
	/**
	 * Keys for the two completion flags, which read as false until written.
	 */
	private static final String KEY_GAME_FATHER_COMPLETE = "game_babaqunaer_complete";
	private static final String KEY_GAME_SUBWAY_COMPLETE = "game_subway_complete";
	
	/**
	 * Keys for the two download ids, which read as -1 until written, so -1 means no id is known.
	 */
	private static final String ID_DOWNLOAD_FATHER = "id_download_game_father";
	private static final String ID_DOWNLOAD_SUBWAY = "id_download_game_subway";
	
	public static void writeGameOfFatherComplete(Context context, boolean iscomplete) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					PREFERENCES_NAME, Context.MODE_APPEND);	
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean(KEY_GAME_FATHER_COMPLETE, iscomplete);
			editor.commit();
		}
	}

	public static boolean readGameOfFatherComplete(Context context) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					PREFERENCES_NAME, Context.MODE_APPEND);
			return pref.getBoolean(KEY_GAME_FATHER_COMPLETE, false);
		}
		return false;
	}

	public static void writeGameOfSubwayComplete(Context context, boolean iscomplete) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					PREFERENCES_NAME, Context.MODE_APPEND);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean(KEY_GAME_SUBWAY_COMPLETE, iscomplete);
			editor.commit();
		}
	}

	public static boolean readGameOfSubwayComplete(Context context) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					PREFERENCES_NAME, Context.MODE_APPEND);
			return pref.getBoolean(KEY_GAME_SUBWAY_COMPLETE, false);
		}
		return false;
	}
	
	/**
	 * Saving a new id replaces the previous one, so only one id per game is kept.
	 */
	public static void writeGameOfFatherDownloadID(Context context, long id) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					PREFERENCES_NAME, Context.MODE_APPEND);
			SharedPreferences.Editor editor = pref.edit();
			editor.putLong(ID_DOWNLOAD_FATHER, id);
			editor.commit();
		}
	}

	public static long readGameOfFatherDownloadID(Context context) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					PREFERENCES_NAME, Context.MODE_APPEND);
			return pref.getLong(ID_DOWNLOAD_FATHER, -1);
		}
		return -1;
	}

	public static void writeGameOfSubwayDownloadID(Context context, long id) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					PREFERENCES_NAME, Context.MODE_APPEND);
			SharedPreferences.Editor editor = pref.edit();
			editor.putLong(ID_DOWNLOAD_SUBWAY, id);
			editor.commit();
		}
	}

	public static long readGameOfSubwayDownloadId(Context context) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					PREFERENCES_NAME, Context.MODE_APPEND);
			return pref.getLong(ID_DOWNLOAD_SUBWAY, -1);
		}
		return -1;
	}
	
    public static void clear() {
    	
    }
}
