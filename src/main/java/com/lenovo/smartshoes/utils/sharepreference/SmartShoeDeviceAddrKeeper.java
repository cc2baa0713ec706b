/*
 * Saves, reads and erases one device address string in its own preferences file. A read returns
 * null both when nothing was saved and when the context is null.
 */
package com.lenovo.smartshoes.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

public class SmartShoeDeviceAddrKeeper {
    private static final String PREFERENCES_NAME = "com.lenovo.smartshoes.device_addr";

    private static final String KEY_DEVICE_ADDR = "key_deviceaddr";

    public static void writeSmartShoesDeviceAddr(Context context, String deviceaddr) {
        if(context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
            SharedPreferences.Editor editor = pref.edit();
            // A null address is accepted, and putString with null removes the key, so a later read
            // gives null.
            editor.putString(KEY_DEVICE_ADDR, deviceaddr);
            editor.commit();
        }
    }

    public static String readSmartShoesDeviceAddr(Context context) {
        if(context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
            return pref.getString(KEY_DEVICE_ADDR, null);
        }
        return null;
    }
    
    /**
     * Removes every key in this preferences file, after which the address reads as null.
     */
    public static void clear(Context context) {
        if(context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.commit();
        }
    }
}
