package com.intel.icsf.connection.device;

import com.intel.icsf.ias.ispp.IBleCallback;

import java.util.UUID;

/**
 * A GATT link to one device, as the ISPP transport uses it: GATT events go to the registered
 * callbacks, and data goes out as characteristic writes.
 */
public interface IBleConnection {

    enum CONNECTION_STATUS {
        CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED
    }

    /**
     * GATT result of a connection change or a service discovery.
     */
    enum GATT_STATUS {
        GATT_SUCCESS, GATT_ERROR, GATT_INSUF_AUTHORIZATION
    }

    void registerBleCallback(IBleCallback callback);

    boolean writeCharacteristic(UUID service, UUID characteristic, byte[] value);

    /**
     * Enables notifications of the characteristic; the descriptor write completes through
     * IBleCallback.onDescriptorWrite.
     */
    boolean enableNotifications(UUID service, UUID characteristic);
}
