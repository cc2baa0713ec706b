// Stand-in BLE peripheral: what a device behind ShadowStandInGatt offers and does; StandInBle finds it by address.
package com.lenovo.smartshoes.host.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * A device that answers the app's BLE calls under Robolectric. Register it with
 * {@link StandInBle#register}; it then shows in LE scans, accepts connectGatt, and hears every write.
 * All calls run on the stand-in radio thread, after the app's own write callback has returned.
 */
public interface GattPeripheral {
    /** The advertised name, or null. */
    String getName();

    /** The services a client discovers; characteristics that notify need a CCC descriptor. */
    List<BluetoothGattService> getServices();

    /** A client connected; keep the link to notify it. */
    void onConnected(GattLink link);

    /** The link went down (either side dropped it). */
    void onDisconnected(GattLink link);

    /** The client wrote value (a copy, as written) to characteristic. */
    void onCharacteristicWrite(GattLink link, BluetoothGattCharacteristic characteristic, byte[] value);

    /** The client wrote value to descriptor, for example the CCC that turns notifications on. */
    void onDescriptorWrite(GattLink link, BluetoothGattDescriptor descriptor, byte[] value);
}
