/*
 * Decodes a mode-switch reply whose layout depends on the message length. With length 3, frame[3]
 * holds the mode and frame[4] the status. With any other length, frame[3] holds only the status
 * and getMode reports RESERVED.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

import java.util.Locale;

public class SwitchModeResponse extends MessageResponse {
    public SwitchModeResponse(MessageBase msg) {
        super(msg);

        int length = getMessageLength();
        if (length == 3)
            setStatus(frame[4]);
        else
            setStatus(frame[3]);
    }

    public Constants.MODE getMode() {
        int length = getMessageLength();
        // The byte is masked with 0xff so it is read unsigned before it indexes the enum values.
        return length == 3 ? Constants.MODE.values()[frame[3] & 0xff] : Constants.MODE.RESERVED;
    }

    @Override
    public String toString() {
        return "[SwitchModeResponse]: " + super.toString() + String.format(Locale.getDefault(), ", mode: %1$s, status: %2$d ", getMode().toString(), getStatus());
    }
}
