package com.lenovo.ble.Utils;

import android.util.Log;

/**
 * Log wrapper used by the BLE and shoe layers: each level goes to android.util.Log.
 */
public class BLog {
    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void I(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void W(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }
}
