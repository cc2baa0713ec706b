package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

/**
 * This class is response for set profile.
 * The status is read from byte 3.
 */
public class SetProfileResponse extends MessageResponse {

    /**
     * Constructor.
     * 
     * @param msg message base class.
     */
    public SetProfileResponse(MessageBase msg) {
        super(msg);

        // The byte is read signed, so 0xFF gives status -1.
        if (frame.length > 3) {
            this.setStatus((int) frame[3]);
        }
    }

    @Override
    public String toString() {
        return "[SetProfileResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d ", getStatus());
    }
}
