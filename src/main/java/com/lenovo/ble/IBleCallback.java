/*
 * Receives GATT events for a device, each named by its address and, for characteristic events, by
 * service and characteristic UUID.
 */
package com.lenovo.ble;

import java.util.UUID;

/**
 * GATT events, keyed by device address and by service and characteristic UUID.
 */
public interface IBleCallback {
    public void onConnectionStateChange(String address, int newState, int status);

    public void onCharacteristicNotification(String address, UUID srvUUID, UUID charUUID, boolean enabled);

    public void onCharacteristicChanged(String address, UUID srvUUID, UUID charUUID, byte[] value);

    public void onCharacteristicWrite(String address, UUID srvUUID, UUID charUUID, int status);

    /**
     * Read events carry both the bytes and a status, while write events carry only the status.
     */
    public void onCharacteristicRead(String address, UUID srvUUID, UUID charUUID, byte[] value, int status);
}
