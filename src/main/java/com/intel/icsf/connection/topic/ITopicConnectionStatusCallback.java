package com.intel.icsf.connection.topic;

public interface ITopicConnectionStatusCallback {
    /**
     * Triggered when connection is established
     * The connection is valid when received response to probe from topic manager
     */
    void onConnectionSuccess();

    /**
     * Triggered when connection failed.
     *
     */
    void onConnectionFail();
}
