package com.intel.icsf.ias.ispp;

/**
 * Events of an ISPP connection, as IaspDispatcher receives them.
 */
public interface IsppRxCallBack {

    /**
     * @param mtu the largest frame ISPP carries in one packet
     */
    void onIsppConnectionEstablished(int mtu);

    void onIsppConnectionLost();

    void onIsppPacketReceived(byte[] frame);

    void onIsppPacketSent(int writeId);
}
