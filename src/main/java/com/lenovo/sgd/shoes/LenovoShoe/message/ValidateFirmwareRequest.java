/*
 * Builds a request with message id 0x13 that carries the image size as four little-endian bytes in
 * frame[3..6] and a CRC16 as two little-endian bytes in frame[7..8]. The private getters rebuild
 * both values for toString.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class ValidateFirmwareRequest extends MessageBase {

    public ValidateFirmwareRequest(int size, int crc16) {
        super(7);

        setMessageId(0x13);
        setImageSize(size);
        setCrc16(crc16);
    }

    @Override
    public String toString() {
        return "[ValidateFirmwareRequest]: " + super.toString() + String.format(Locale.getDefault(), ", imageSize: %1$d, crc16:%2$s",
                getImageSize(), Integer.toHexString(getCrc16()));
    }

    /**
     * Example: a size of 2500 (0x9C4) gives frame[3]=0xC4, frame[4]=0x09 and zero in frame[5] and
     * frame[6].
     */
    private void setImageSize(int size) {
        frame[3] = (byte) (size & 0xFF);                        // Image size: Offset 3 (1 byte)
        frame[4] = (byte) ((size & 0xFF00) >> 8);               // Image size: Offset 4 (1 byte)
        frame[5] = (byte) ((size & 0xFF0000) >> 16);            // Image size: Offset 5 (1 byte)
        frame[6] = (byte) ((size & 0xFF000000) >> 24);          // Image size: Offset 6 (1 byte)
    }

    private void setCrc16(int crc16) {
        frame[7] = (byte) (crc16 & 0xFF);                        // CRC16: Offset 7 (1 byte)
        frame[8] = (byte) ((crc16 & 0xFF00) >> 8);               // CRC16: Offset 8 (1 byte)
    }

    private int getImageSize() {
        // Each byte is masked after its shift so that a negative byte's sign bits stay out of the
        // other positions.
        return ((frame[6] << 24) & 0xFF000000) | ((frame[5] << 16) & 0xFF0000) | ((frame[4] << 8) & 0xFF00) | (frame[3] & 0xFF);
    }

    private int getCrc16() {
        return ((frame[8] << 8) & 0xFF00) | (frame[7] & 0xFF);
    }
}
