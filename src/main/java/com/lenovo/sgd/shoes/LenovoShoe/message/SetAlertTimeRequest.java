package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

/**
 * This class is used to set alert time.
 * The time is a 2 bytes little endian value at byte 3.
 */
public class SetAlertTimeRequest extends MessageBase {

    /**
     * Constructor.
     */
    public SetAlertTimeRequest() {
        // Length 3 is the id plus the two time bytes at 3-4.
        super(3);

        setMessageId(0x0D);
    }

    /**
     * Constructor.
     * 
     * @param time alert time.
     */
    public SetAlertTimeRequest(int time) {
        this();

        setTime(time);
    }

    @Override
    public String toString() {
        return "[SetAlertTimeRequest]: " + super.toString() + String.format(Locale.getDefault(), ", time: %1$d ", getTime());
    }

    /**
     * Set time.
     * 
     * @param time alert time.
     */
    private void setTime(int time) {
        // Little endian: 300 = 0x012C is stored as frame[3] = 0x2C and frame[4] = 0x01. Bits above
        // 16 are dropped.
        frame[4] = (byte) (time >> 8);
        frame[3] = (byte) (0xff & time);
    }

    /**
     * Get time.
     * 
     * @return time.
     */
    private int getTime() {
        // Reads the value back unsigned, 0..65535.
        return (0xFF00 & frame[4]<<8)|(0xff&frame[3]);
    }
}
