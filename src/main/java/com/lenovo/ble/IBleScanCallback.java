package com.lenovo.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Receives each LE scan result.
 */
public interface IBleScanCallback {
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);
}
