// Stand-in BLE radio: shadow of BluetoothGatt that hands each write to the stand-in peripheral behind the address.
package com.lenovo.smartshoes.host.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Robolectric's BluetoothGatt shadow fires each write callback at once; this one then hands a copy
 * of what was written to the peripheral, so it answers after the app's callback has run.
 */
@Implements(BluetoothGatt.class)
public class ShadowStandInGatt extends ShadowBluetoothGatt {
    /** Two connection events of a 50 ms interval. */
    private static final long LINK_TERMINATION_MILLIS = 100;

    @RealObject
    private BluetoothGatt realGatt;

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
        boolean written = super.writeCharacteristic(characteristic);
        if (written) {
            StandInBle.onCharacteristicWrite(realGatt, characteristic, value);
        }
        return written;
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        byte[] value = descriptor.getValue() == null ? new byte[0] : descriptor.getValue().clone();
        boolean written = super.writeDescriptor(descriptor);
        if (written) {
            StandInBle.onDescriptorWrite(realGatt, descriptor, value);
        }
        return written;
    }

    /**
     * The link ends at the next connection events, when the peripheral has acknowledged it; only
     * then does the client hear of it, not at once on the thread that asked.
     */
    @Implementation
    @Override
    protected void disconnect() {
        StandInBle.onClientDisconnect(realGatt);
        try {
            Thread.sleep(LINK_TERMINATION_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.disconnect();
    }

    @Implementation
    @Override
    protected void close() {
        super.close();
        StandInBle.onClientDisconnect(realGatt);
    }
}
