package com.intel.icsf.ias.consumers;

/**
 * A simple generic consumer interface, which provides higher order functionality
 * related to connection status
 *
 */
public interface IGenericConsumerCallback {
    /**
     * a call back method which is called after connection is established
     * @param mtu the MTU of the underlying connection
     */
    void onConnectionEstablished(int mtu);

    /**
     * a call back method which is called if there is a connection loss
     */
    void onConnectionLost();
}
