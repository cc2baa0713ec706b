package com.lenovo.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * Wraps a discovered BluetoothGattService.
 */
public class BleGattService {
    private BluetoothGattService mService;

    public BleGattService(BluetoothGattService service) {
        mService = service;
    }

    public UUID getUuid() {
        return mService.getUuid();
    }

    /**
     * Returns null when the service has no characteristic with this UUID.
     */
    public BleGattCharacteristic getCharacteristic(UUID uuid) {
        BluetoothGattCharacteristic ch = mService.getCharacteristic(uuid);
        return ch == null ? null : new BleGattCharacteristic(ch);
    }
}
