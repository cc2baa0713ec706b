package com.intel.icsf.connection.topic;

public interface IBleTopicConnectionStatusCallback {
    /**
     * Triggered when ble topic connection initialized
     */
    void onBleTopicConnectionInitialized();
}
