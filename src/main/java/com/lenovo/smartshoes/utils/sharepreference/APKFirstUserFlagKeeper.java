/*
 * Stores and reads one boolean first-use flag in its own preferences file. A read returns false
 * when the flag was never written or when the context is null, and a write with a null context
 * does nothing.
 */
package com.lenovo.smartshoes.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

public class APKFirstUserFlagKeeper {
    private static final  String PREFERENCES_NAME = "com.lenovo.smartshoes.firstuser";

    private static final String KEY_APK_FIRST_USE = "yaoat_first_use";

    public static void writeUserFlag(Context context, boolean isFirst) {
        if(context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(KEY_APK_FIRST_USE, isFirst);
            // commit blocks until the value is saved to storage.
            editor.commit();
        }
    }

    public static boolean readUseFlag(Context context) {
        if(context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
            return pref.getBoolean(KEY_APK_FIRST_USE, false);
        }
        return false;
    }
}
