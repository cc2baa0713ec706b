package com.intel.icsf.ias.consumers.loopback;

import com.intel.icsf.ias.consumers.IGenericConsumerCallback;

/**
 * simple loopback callback interface, with three methods, two for connection status
 * and one for available loopback packet
 *
 */
public interface ILoopbackCallback extends IGenericConsumerCallback {
    /**
     * a call back method which is called when the iasp loopback packet has been successfully received
     * @param packet the bytes of packets received by iasp
     */
    void onLoopBackPacketAvailable(byte[] packet);
}
