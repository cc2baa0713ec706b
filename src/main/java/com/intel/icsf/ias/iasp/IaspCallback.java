/*
 * Receives per-channel connection changes, inbound payloads and write-completion ids from the
 * dispatcher.
 */
package com.intel.icsf.ias.iasp;

public interface IaspCallback {

    void onConnectionEstablished(int mtu);

    void onConnectionLost();

    void onIaspPacketAvailable(byte[] data);

    void onIaspPacketSent(int writeId);

}
