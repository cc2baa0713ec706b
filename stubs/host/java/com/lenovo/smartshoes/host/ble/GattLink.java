// Stand-in BLE link: one client connection to a GattPeripheral, used to notify the client or drop the link.
package com.lenovo.smartshoes.host.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

import org.robolectric.shadow.api.Shadow;

/**
 * The peripheral's side of one connection. Calls may come from any thread; they reach the client
 * in order on the stand-in radio thread.
 */
public final class GattLink {
    private final String address;
    private final BluetoothGatt gatt;
    private volatile boolean connected = true;

    GattLink(String address, BluetoothGatt gatt) {
        this.address = address;
        this.gatt = gatt;
    }

    public String getAddress() {
        return address;
    }

    public boolean isConnected() {
        return connected;
    }

    BluetoothGatt getGatt() {
        return gatt;
    }

    void setDisconnected() {
        connected = false;
    }

    /** Sends value as a notification of characteristic, as the client's stack would deliver it. */
    public void notify(final BluetoothGattCharacteristic characteristic, byte[] value) {
        final byte[] copy = value.clone();
        StandInBle.post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    return;
                }
                ShadowStandInGatt shadow = Shadow.extract(gatt);
                BluetoothGattCallback callback = shadow.getGattCallback();
                characteristic.setValue(copy);
                callback.onCharacteristicChanged(gatt, characteristic, copy);
            }
        });
    }

    /** The peripheral drops the link; the client hears STATE_DISCONNECTED. */
    public void disconnect() {
        StandInBle.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    ShadowStandInGatt shadow = Shadow.extract(gatt);
                    shadow.notifyDisconnection(address);
                    StandInBle.linkDown(GattLink.this);
                }
            }
        });
    }
}
