/*
 * Wraps an Android GATT characteristic without caching anything, so every call reads or writes the
 * wrapped object and each read sees its current value.
 */
package com.lenovo.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * Wraps a BluetoothGattCharacteristic; the value is read from and written to the wrapped object.
 */
public class BleGattCharacteristic {
    private BluetoothGattCharacteristic mCharacteristic;

    public BleGattCharacteristic(BluetoothGattCharacteristic characteristic) {
        mCharacteristic = characteristic;
    }

    public UUID getUuid() {
        return mCharacteristic.getUuid();
    }

    public byte[] getValue() {
        return mCharacteristic.getValue();
    }

    public void setValue(byte[] value) {
        mCharacteristic.setValue(value);
    }

    /**
     * Exposes the wrapped Android object for calls that need the platform type.
     */
    public BluetoothGattCharacteristic getGattCharacteristic() {
        return mCharacteristic;
    }
}
