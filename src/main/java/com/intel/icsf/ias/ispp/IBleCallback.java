/*
 * Declares the GATT events a BLE layer reports to its listener: connection state changes,
 * characteristic and descriptor write results, and changed characteristic values given by UUID.
 */
package com.intel.icsf.ias.ispp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

public interface IBleCallback {
    void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState);

    void onCharacteristicWrite(BluetoothGatt bluetoothGatt,
                               BluetoothGattCharacteristic characteristic, int status);


    void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor,
                           int status);

    void onCharacteristicChanged(UUID uuid, byte[] value);

}
