/*
 * Builds a request with message id 0x12 that carries one firmware page. The page number goes in
 * frame[3], the image bytes start at frame[4], and the page's own CRC16 follows them, low byte
 * first. The length field keeps the image byte count for callers.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.ble.Utils.DumpByteUtil;
import com.lenovo.sgd.shoes.Utils.CRC16;

import java.util.Locale;

public class WriteFirmwareRequest extends MessageBase {

    /**
     * Image byte count, filled in by setImage during construction.
     */
    private int length = 0;

    public WriteFirmwareRequest(int pageNo, byte[] image) {
        super(image.length + 4);

        setMessageId(0x12);
        setPageNo(pageNo);
        setImage(image);
    }

    @Override
    public String toString() {
        return "[WriteFirmwareRequest]: " + super.toString() + String.format(Locale.getDefault(), ", pageNo: %1$d, Image: %2$s, crc16:%3$s",
                getPageNo(), DumpByteUtil.arrayToHexString(getImage()), Integer.toHexString(getCrc16()));
    }

    private void setPageNo(int pageNo) {
        // Only the low 8 bits of the page number are stored, so page numbers repeat after 255.
        frame[3] = (byte) (pageNo);                        // Page Number: Offset 3 (1 byte)
    }

    private void setImage(byte[] image) {
        // This CRC covers only this page, unlike the chained CRC that UpdateFirmwareRequest sends
        // for validation. For 1024 bytes, the data fills frame[4..1027] and the CRC goes in
        // frame[1028] and frame[1029].
        int crc16 = CRC16.getCRC(image, image.length);
        System.arraycopy(image, 0, frame, 4, image.length);
        frame[image.length + 4] = (byte) (crc16 & 0xFF);                // CRC16 low byte, right after the image
        frame[image.length + 5] = (byte) ((crc16 & 0xFF00) >> 8);       // CRC16 high byte
        length = image.length;
    }

    private int getPageNo() {
        return (frame[3]);
    }

    private byte[] getImage() {
        // Copies getMessageLength() - 4 bytes, starting at frame[4], into a new array.
        int length = super.getMessageLength();
        byte[] array = new byte[length - 4];
        System.arraycopy(frame, 4, array, 0, (length - 4));
        return array;
    }

    public int getLength() {
        return length;
    }

    private int getCrc16(){
        int length = super.getMessageLength();
        return ((frame[length + 1] << 8) & 0xFF00) | (frame[length] & 0xFF);
    }

}
