// Stand-in BLE radio: shadow of BluetoothAdapter whose LE scans find the stand-in peripherals and whose devices connect to them.
package com.lenovo.smartshoes.host.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.UUID;

/**
 * Extends Robolectric's adapter shadow: a started LE scan also lets StandInBle make registered
 * peripherals advertise, and every remote device returned routes connectGatt to
 * StandInBle.onConnectGatt.
 */
@Implements(BluetoothAdapter.class)
public class ShadowStandInAdapter extends ShadowBluetoothAdapter {
    @RealObject
    private BluetoothAdapter realAdapter;

    @Implementation
    @Override
    protected boolean startLeScan(UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback) {
        boolean started = super.startLeScan(serviceUuids, callback);
        if (started) {
            StandInBle.onStartScan(realAdapter, callback);
        }
        return started;
    }

    @Implementation
    @Override
    protected synchronized BluetoothDevice getRemoteDevice(String address) {
        BluetoothDevice device = super.getRemoteDevice(address);
        shadowOf(device).setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                StandInBle.onConnectGatt(gatt);
            }
        });
        return device;
    }
}
