/*
 * Packs a Date into a 40-bit timestamp across frame[3..7] for message id 5. The date is formatted
 * as text and split into six numbers, and each number is written into its own bit range by a
 * setter. The year takes 14 bits, the month 4, the day 5, the hour 5, the minute 6 and the second
 * 6, and several fields straddle byte borders. getTime reverses the packing for toString.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SyncTimeRequest extends MessageBase {

    public SyncTimeRequest() {
        super(6);

        setMessageId(5);
    }

    public SyncTimeRequest(Date date) {
        this();
        setTime(date);
    }

    @Override
    public String toString() {
        return "[SyncTimeRequest]: " + super.toString() + String.format(Locale.getDefault(), ", time: %1$s", getTime());
    }

    private void setTime(Date date) {
        // Formats in the default time zone on a 24-hour clock, so the fixed split on space, dash
        // and colon always finds six parts. new Integer parses zero-padded parts such as "07" as
        // 7.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String[] arrDateTime = sdf.format(date).split(" ");
        String[] arrDate = arrDateTime[0].split("-");
        String[] arrTime = arrDateTime[1].split(":");

        // setMinute must run after setHour, because its mask clears the upper nibble of frame[6]
        // that setHour sets and keeps setHour's low nibble.
        setYear(new Integer(arrDate[0]));
        setMonth(new Integer(arrDate[1]));
        setDay(new Integer(arrDate[2]));
        setHour(new Integer(arrTime[0]));
        setMinute(new Integer(arrTime[1]));
        setSecond(new Integer(arrTime[2]));
    }

    /**
     * Each byte is shifted and then masked so that sign extension from negative bytes cannot leak
     * into a field. The numbers are printed without zero padding.
     */
    private String getTime() {
        return new StringBuilder(String.valueOf((frame[4] << 8) & 0x3f00 | frame[3] & 0xff))
                .append("-")
                .append((frame[5] << 2) & 0xc | (frame[4] >> 6) & 0x3)
                .append("-")
                .append((frame[5] >> 2) & 0x1f)
                .append(" ")
                .append((frame[6] << 1) & 0x1e | (frame[5] >> 7) & 0x1)
                .append(":")
                .append(((frame[7] << 4) & 0x30) | ((frame[6] >> 4) & 0xf))
                .append(":")
                .append((frame[7] >> 2) & 0x3f).toString();
    }

    /**
     * The year keeps its low 8 bits in frame[3] and bits 8 to 13 in the low six bits of frame[4].
     * The upper two bits of frame[4] are left for the month.
     */
    private void setYear(int year) {
        frame[4] &= (~0x3F);                                            // reset
        frame[4] |= (byte) ((year & 0x3F00) >> 8);
        frame[3] = (byte) (year & 0xFF);
    }

    /**
     * Month bits 0 and 1 go to bits 6 and 7 of frame[4], and bits 2 and 3 go to bits 0 and 1 of
     * frame[5]. Each mask clears only the month bits of that byte.
     */
    private void setMonth(int month) {
        frame[4] &= (0x3F);                                             // reset
        frame[4] |= (byte) ((month & 0x03) << 6);
        frame[5] &= (~0x03);                                            // reset
        frame[5] |= (byte) ((month & 0x0C) >> 2);
    }

    private void setDay(int day) {
        frame[5] &= (~0x7C);                                            // reset
        frame[5] |= (byte) ((day & 0x1F) << 2);
    }

    /**
     * Example: hour 13 (0b01101) puts its bit 0 in bit 7 of frame[5] and the value 6 in the low
     * nibble of frame[6].
     */
    private void setHour(int hour) {
        frame[5] &= 0x7F;                                               // reset
        frame[5] |= (byte) ((hour & 0x01) << 7);
        frame[6] |= 0xF0;
        frame[6] |= (byte) ((hour & 0x1E) >> 1);
    }

    private void setMinute(int minute) {
        frame[6] &= 0x0F;                                               // reset
        frame[6] |= (byte) ((minute & 0x0F) << 4);
        frame[7] &= (~0x03);                                            // reset
        frame[7] |= (byte) ((minute & 0x30) >> 4);
    }

    /**
     * Example: second 45 is shifted to 0xB4 in frame[7], and the mask keeps the two minute bits
     * below it.
     */
    private void setSecond(int second) {
        frame[7] &= 0x03;                                               // reset
        frame[7] |= (byte) ((second & 0x3F) << 2);
    }
}
