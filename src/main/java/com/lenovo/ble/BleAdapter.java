package com.lenovo.ble;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Hands out the process-wide IBle, an AndroidBle bound to the application context.
 */
public class BleAdapter {
    /** Client Characteristic Configuration descriptor, written to enable notifications. */
    public static final UUID DESC_CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static IBle mBle;

    /**
     * Returns null when the device has no Bluetooth LE.
     */
    public static synchronized IBle getInstance(Context context) {
        if (mBle == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (!app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                return null;
            }
            mBle = new AndroidBle(app);
        }
        return mBle;
    }
}
