/*
 * Runs the phone side of ISPP over an IBleConnection. startConnection enables notifications, the
 * completed descriptor write queues an open request, and the device's open response sets the MTU
 * and marks the link connected. Outgoing packets are cut into segments and queued; writeNext keeps
 * one GATT write outstanding, and onCharacteristicWrite releases the next and reports the packet's
 * writeId after its last segment. Incoming notifications are reassembled into packets for the
 * IsppRxCallBack. State is guarded by the object lock; connection and receive events fire after it
 * is released, while onIsppPacketSent fires while it is held.
 */
package com.intel.icsf.ias.ispp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.intel.icsf.connection.device.IBleConnection;
import com.intel.icsf.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import static com.intel.icsf.utils.LogUtils.LOGE;
import static com.intel.icsf.utils.LogUtils.LOGI;

/**
 * ISPP: packets of up to the device's MTU over the ISPP characteristic (framing in IsppUtils).
 * Writes go out one segment at a time; a packet counts as sent once its last segment's write
 * completes.
 */
public class Ispp implements IBleCallback {

    private static final String TAG = LogUtils.makeLogTag(Ispp.class);

    /**
     * Given to every segment but the last of a packet, so only one sent event is reported per
     * packet.
     */
    private static final int NO_WRITE_ID = Integer.MIN_VALUE;

    private IsppRxCallBack rxCallBack;
    private IBleConnection bleConnection;
    private boolean connected;
    /**
     * -1 until the open response arrives; reset() restores it on disconnection.
     */
    private int mtu = -1;

    private final Queue<Segment> outgoing = new LinkedList<>();
    /**
     * True while one segment has been handed to GATT and its completion is pending; inFlight holds
     * that segment.
     */
    private boolean writing;
    private boolean inWriteCall;
    private Segment inFlight;
    /**
     * Buffer of the packet being reassembled; null between packets.
     */
    private ByteArrayOutputStream incoming;

    /**
     * Enables the ISPP notifications, then asks the device to open the link; the device's answer
     * establishes the connection.
     */
    public synchronized void startConnection(IsppRxCallBack callBack, IBleConnection connection) {
        rxCallBack = callBack;
        bleConnection = connection;
        connection.registerBleCallback(this);
        // Clears any queue, MTU and partial packet left from an earlier link before the handshake
        // starts.
        reset();
        if (!connection.enableNotifications(IsppUtils.ISSP_SERVICE_UUID, IsppUtils.ISSP_CONTROL_CHAR)) {
            LOGE(TAG, "Could not enable ISPP notifications");
        }
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized int getMtu() {
        return mtu;
    }

    /**
     * Queues one packet; false if the link is down or the packet is empty or longer than the MTU.
     */
    public synchronized boolean writeData(byte[] frame, int writeId) {
        // Example: with an MTU of 100 a 101-byte packet is refused, while a 45-byte one becomes
        // segments carrying 19, 19 and 7 bytes with headers SEGMENT_FIRST, 0 and SEGMENT_LAST, and
        // only the third carries writeId.
        if (!connected || frame == null || frame.length == 0 || frame.length > mtu) {
            return false;
        }
        List<byte[]> segments = IsppUtils.segment(frame);
        for (int i = 0; i < segments.size(); i++) {
            outgoing.add(new Segment(segments.get(i), i == segments.size() - 1 ? writeId : NO_WRITE_ID));
        }
        // All segments are queued before writing starts, so a packet stays whole behind any
        // earlier packet.
        writeNext();
        return true;
    }

    private void reset() {
        connected = false;
        mtu = -1;
        outgoing.clear();
        writing = false;
        inFlight = null;
        incoming = null;
    }

    /**
     * A stack that completes a write inside writeCharacteristic calls back here before the write
     * returns; the loop below then goes on, so segments still leave in order.
     */
    private void writeNext() {
        // Set when re-entered from onCharacteristicWrite during writeCharacteristic; the outer
        // loop then picks up the next segment instead.
        if (inWriteCall) {
            return;
        }
        while (!writing && !outgoing.isEmpty()) {
            Segment next = outgoing.poll();
            inFlight = next;
            writing = true;
            boolean accepted;
            inWriteCall = true;
            try {
                accepted = bleConnection.writeCharacteristic(IsppUtils.ISSP_SERVICE_UUID, IsppUtils.ISSP_CONTROL_CHAR, next.bytes);
            } finally {
                inWriteCall = false;
            }
            // inFlight still being next means no completion ran during the call, while a
            // completion would have cleared it. The rest of a refused packet is discarded so the
            // device never gets a packet missing its middle.
            if (!accepted && inFlight == next) {
                LOGE(TAG, "ISPP segment write refused, dropped");
                inFlight = null;
                writing = false;
                dropRestOfPacket(next);
            }
        }
    }

    private void dropRestOfPacket(Segment failed) {
        // A control segment stands alone and a last segment ends its packet, so nothing else needs
        // dropping; CONTROL is tested on its own because its header has no SEGMENT_LAST bit.
        if (failed.bytes[0] == IsppUtils.CONTROL || (failed.bytes[0] & IsppUtils.SEGMENT_LAST) != 0) {
            return;
        }
        Segment dropped;
        // Removes queued segments up to and including the one with SEGMENT_LAST; an empty queue
        // also ends the loop.
        do {
            dropped = outgoing.poll();
        } while (dropped != null && (dropped.bytes[0] & IsppUtils.SEGMENT_LAST) == 0);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        IsppRxCallBack lost = null;
        synchronized (this) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Loss is reported only if the handshake had completed; the listener is called
                // after the lock is released.
                if (connected) {
                    lost = rxCallBack;
                }
                reset();
            }
        }
        if (lost != null) {
            LOGI(TAG, "ISPP connection lost");
            lost.onIsppConnectionLost();
        }
    }

    @Override
    public synchronized void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
        // Writes to other characteristics, and completions with nothing in flight, are ignored.
        if (!IsppUtils.ISSP_CONTROL_CHAR.equals(characteristic.getUuid()) || inFlight == null) {
            return;
        }
        Segment sent = inFlight;
        int sentId = inFlight.writeId;
        inFlight = null;
        writing = false;
        // A failed segment drops the rest of its packet, and no sent event is reported for it.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            LOGE(TAG, "ISPP segment write failed: " + status);
            dropRestOfPacket(sent);
        } else if (sentId != NO_WRITE_ID && rxCallBack != null) {
            rxCallBack.onIsppPacketSent(sentId);
        }
        // Moves on to the next queued segment, or returns at once when re-entered during
        // writeCharacteristic.
        writeNext();
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
        synchronized (this) {
            if (!IsppUtils.ISSP_CONTROL_CHAR.equals(descriptor.getCharacteristic().getUuid())) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LOGE(TAG, "ISPP notifications not enabled: " + status);
                return;
            }
            // Notifications must be on before opening, since OPEN_RSP arrives as a notification;
            // OPEN_REQ is queued without a writeId, so no sent event follows it.
            outgoing.add(new Segment(new byte[] { IsppUtils.CONTROL, IsppUtils.OPEN_REQ }, NO_WRITE_ID));
            writeNext();
        }
    }

    @Override
    public void onCharacteristicChanged(UUID uuid, byte[] value) {
        if (!IsppUtils.ISSP_CONTROL_CHAR.equals(uuid) || value == null || value.length == 0) {
            return;
        }
        int establishedMtu = -1;
        byte[] packet = null;
        synchronized (this) {
            if (value[0] == IsppUtils.CONTROL) {
                // Ignored while already connected, so a repeated response cannot change the MTU.
                // Example: bytes CONTROL, OPEN_RSP, 0xF4, 0x01 give 0xF4 | (0x01 << 8) = 500.
                if (value.length >= 4 && value[1] == IsppUtils.OPEN_RSP && !connected) {
                    mtu = (value[2] & 0xFF) | ((value[3] & 0xFF) << 8);
                    connected = true;
                    establishedMtu = mtu;
                }
            } else {
                // SEGMENT_FIRST starts a fresh buffer, discarding any packet left unfinished.
                if ((value[0] & IsppUtils.SEGMENT_FIRST) != 0) {
                    incoming = new ByteArrayOutputStream();
                }
                if (incoming == null) {
                    LOGE(TAG, "ISPP segment without a start, dropped");
                    return;
                }
                // The header byte is skipped; a segment with only a header adds nothing.
                incoming.write(value, 1, value.length - 1);
                if ((value[0] & IsppUtils.SEGMENT_LAST) != 0) {
                    packet = incoming.toByteArray();
                    incoming = null;
                }
            }
        }
        // Both events fire after the lock is released.
        if (establishedMtu > 0) {
            LOGI(TAG, "ISPP connection established, MTU " + establishedMtu);
            rxCallBack.onIsppConnectionEstablished(establishedMtu);
        }
        if (packet != null) {
            rxCallBack.onIsppPacketReceived(packet);
        }
    }

    private static final class Segment {
        final byte[] bytes;
        final int writeId;

        Segment(byte[] bytes, int writeId) {
            this.bytes = bytes;
            this.writeId = writeId;
        }
    }
}
