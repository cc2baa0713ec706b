/*
 * Builds a request with message id 7 that stores a mode as its enum ordinal in frame[3], and maps
 * that byte back to the enum for toString.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

import java.util.Locale;

public class SwitchModeRequest extends MessageBase {

    public SwitchModeRequest() {
        super(2);

        setMessageId(7);
    }

    public SwitchModeRequest(Constants.MODE mode) {
        this();
        setMode(mode);
    }


    @Override
    public String toString() {
        return "[SwitchModeRequest]: " + super.toString() + String.format(Locale.getDefault(), ", mode: %1$s", getMode().toString());
    }

    /**
     * Only the low byte of the ordinal is kept. getMode reverses this by indexing MODE.values()
     * with the stored byte.
     */
    private void setMode(Constants.MODE mode) {
        frame[3] = (byte) (mode.ordinal() & 0xFF);
    }

    private Constants.MODE getMode() {
        return Constants.MODE.values()[frame[3]];
    }
}
