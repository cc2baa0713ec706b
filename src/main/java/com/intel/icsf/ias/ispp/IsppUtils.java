package com.intel.icsf.ias.ispp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * GATT identifiers and framing of ISPP, the serial packet protocol over one characteristic.
 * Every GATT write or notification is one segment: a header byte, then up to
 * SEGMENT_SIZE - 1 bytes. A data header carries SEGMENT_FIRST and/or SEGMENT_LAST; a control
 * header is CONTROL followed by an opcode (OPEN_REQ from the phone, OPEN_RSP with the device's
 * packet MTU as two little-endian bytes).
 */
public class IsppUtils {

    public static final UUID ISSP_SERVICE_UUID = UUID.fromString("7a1e0100-3c5d-4f6e-9b2a-5d4c3b2a1f00");
    public static final UUID ISSP_CONTROL_CHAR = UUID.fromString("7a1e0101-3c5d-4f6e-9b2a-5d4c3b2a1f00");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int SEGMENT_SIZE = 20;

    public static final byte SEGMENT_FIRST = 0x01;
    public static final byte SEGMENT_LAST = 0x02;
    public static final byte CONTROL = (byte) 0x80;

    public static final byte OPEN_REQ = 0x01;
    public static final byte OPEN_RSP = 0x02;

    private IsppUtils() {
    }

    /**
     * Cuts a packet into data segments of at most SEGMENT_SIZE bytes, header included.
     */
    public static List<byte[]> segment(byte[] packet) {
        List<byte[]> segments = new ArrayList<>();
        int offset = 0;
        do {
            int length = Math.min(SEGMENT_SIZE - 1, packet.length - offset);
            byte[] segment = new byte[length + 1];
            segment[0] = (byte) ((offset == 0 ? SEGMENT_FIRST : 0) | (offset + length == packet.length ? SEGMENT_LAST : 0));
            System.arraycopy(packet, offset, segment, 1, length);
            segments.add(segment);
            offset += length;
        } while (offset < packet.length);
        return segments;
    }
}
