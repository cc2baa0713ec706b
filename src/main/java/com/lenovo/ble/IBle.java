/*
 * Declares the BLE transport that callers drive by device address: scanning, connecting, reading
 * and writing characteristics and switching notifications, with events delivered to registered
 * IBleCallback and IBleScanCallback listeners.
 */
package com.lenovo.ble;

import android.bluetooth.BluetoothAdapter;

import java.util.ArrayList;

/**
 * The BLE transport: scan, connect and GATT operations by device address. Results come back
 * through IBleCallback and IBleScanCallback.
 */
public interface IBle {
    public void startScan();

    public void stopScan();

    public boolean connect(String address);

    public boolean disconnect(String address);

    public boolean readCharacteristic(String address, BleGattCharacteristic characteristic);

    public boolean writeCharacteristic(String address, BleGattCharacteristic characteristic);

    public boolean setCharacteristicNotification(String address, BleGattCharacteristic characteristic, boolean bEnabled);

    /**
     * Listeners registered here receive the GATT events declared in IBleCallback until
     * unregistCallback removes them.
     */
    public void registCallback(IBleCallback callback);

    public void unregistCallback(IBleCallback callback);

    public void registScanCallback(IBleScanCallback callback);

    public void unregistScanCallback(IBleScanCallback callback);

    public void close();

    public BluetoothAdapter getAdapter();

    /**
     * Lists one device's services, each wrapped as a BleGattService.
     */
    public ArrayList<BleGattService> getServices(String address);
}
