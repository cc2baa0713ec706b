/*
 * Stores one non-negative integer id in its own preferences file. A read of -1 means no id was
 * stored, the store was cleared or the context was null.
 */
package com.lenovo.smartshoes.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

public class SourceIdKeeper {
    private static final String PREFERENCES_NAME = "lenovo.com.smartshoes.sourceidkeep";

    private static final String KEY_SOURCR_ID = "key_source_id";

    public static void writeSourceId(Context context, int deviceId) {
        // Negative ids are dropped without notice, which keeps -1 free as the absent value: a call
        // with -5 leaves the earlier id in place.
        if(context != null && deviceId >= 0) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SOURCR_ID, deviceId);
            editor.commit();
        }
    }

    public static int readSourceId(Context context) {
        if(context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
            return pref.getInt(KEY_SOURCR_ID, -1);
        }
        return -1;
    }
    
    public static void clear(Context context) {
        if (context != null) {
        	SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        	SharedPreferences.Editor editor = pref.edit();
        	editor.clear();
        	editor.commit();
        }
    }
}
