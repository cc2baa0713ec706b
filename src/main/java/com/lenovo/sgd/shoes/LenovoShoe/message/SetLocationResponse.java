package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

/**
 * This class is response for set location.
 * The status is read from byte 3.
 */
public class SetLocationResponse extends MessageResponse {

    /**
     * Constructor.
     * 
     * @param msg message base class.
     */
    public SetLocationResponse(MessageBase msg) {
        super(msg);

        // The byte is read signed, so 0xFF gives status -1.
        if (frame.length > 3) {
            setStatus(frame[3]);
        }
    }

    @Override
    public String toString() {
        return "[SetLocationResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d ", getStatus());
    }
}
