/*
 * Reassembles framed messages whose top two bits in byte 0 mark a whole message (00), a first
 * fragment (01), a middle fragment (10) or a last fragment (11). checkNum keeps the offset, length
 * and id in static fields that every caller shares, so frames must reach it in order, one message
 * at a time.
 */
package com.lenovo.sgd.shoes.LenovoShoe.parser;

public class MessageParser {
    public static int offset = 0;
    public static int length = 0;
    public static int msg_id = 0;

    public static boolean hasNext(byte[] data_frame) {
        return (data_frame[0] & 0xC0) != 0x00 && (data_frame[0] & 0xC0) != 0xC0;
    }

    public static boolean isBegin(byte[] data_frame) {
        return ((data_frame[0] & 0xC0) == 0x00) || ((data_frame[0] & 0xC0) == 0x40);
    }

    // 判断是否有分片标志位
    public static boolean hasFragment(byte[] data_frame) {
        return (data_frame[0] & 0xC0) != 0x00;
    }

    // 校验已接收的分片累计长度是否与消息长度一致
    public static boolean checkNum(byte[] data_frame) {
        boolean result = true;
        int data_field_size = data_frame.length - 1;

        if ((data_frame[0] & 0xC0) == 0x00 || (data_frame[0] & 0xC0) == 0x40) {
            if (offset != length) result = false;
            // Reads bytes 1 and 2 as a little-endian length, so the bytes 0x10 and 0x01 give
            // 0x0110 = 272.
            length = (0xFF00 & (((int) data_frame[2]) << 8))|(0xFF & data_frame[1]);
            msg_id = data_frame[3];
            // A 20-byte begin frame sets offset to 17.
            offset = data_frame.length - 3;
        } else if ((data_frame[0] & 0xC0) == 0x80) {
            offset += data_field_size;
            // A middle fragment must leave bytes for the last one.
            if (offset >= length) result = false;
        } else {
            offset += data_field_size;
            if (offset != length) result = false;
        }

        return result;
    }

    public static int getMessageLength() {
        return length;
    }

    public static int getMessageId() {
        return msg_id;
    }

    public static byte[] getPayload(byte[] data_frame) {
        byte[] payload = new byte[data_frame.length - 1];
        System.arraycopy(data_frame, 1, payload, 0, payload.length);
        return payload;
    }
}
