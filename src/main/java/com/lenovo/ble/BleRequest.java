/*
 * Describes one GATT operation of the BLE transport as a plain record: its kind, the device
 * address and, for characteristic work, the characteristic.
 */
package com.lenovo.ble;

/**
 * One queued GATT operation of AndroidBle. value is the characteristic's value when the request
 * was made.
 */
public class BleRequest {
    public enum RequestType {
        CONNECT,
        DISCONNECT,
        READ_CHARACTERISTIC,
        WRITE_CHARACTERISTIC,
        REWRITE_CHARACTERISTIC,
        ENABLE_NOTIFICATION,
        ENABLE_INDICATION,
        DISABLE_NOTIFICATION,
    }

    public RequestType type;
    public String address;
    public BleGattCharacteristic characteristic;
    public byte[] value;

    public BleRequest(RequestType type, String address) {
        this.type = type;
        this.address = address;
    }

    public BleRequest(RequestType type, String address, BleGattCharacteristic characteristic) {
        this(type, address);
        this.characteristic = characteristic;
        // Cloning freezes the value as it was at construction, so later setValue calls on the
        // shared characteristic leave this request unchanged; a null characteristic or value
        // leaves value null.
        if (characteristic != null && characteristic.getValue() != null) {
            this.value = characteristic.getValue().clone();
        }
    }
}
