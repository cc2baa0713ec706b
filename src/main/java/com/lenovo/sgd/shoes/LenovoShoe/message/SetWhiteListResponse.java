package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

/**
 * This class is response for set white list.
 * The status is read from byte 3.
 */
public class SetWhiteListResponse extends MessageResponse {

    /**
     * Constructor.
     * 
     * @param msg message base class.
     */
    public SetWhiteListResponse(MessageBase msg) {
        super(msg);

        // The byte is read signed, so 0xFF gives status -1.
        if (frame.length > 3) {
            setStatus(frame[3]);
        }
    }

    @Override
    public String toString() {
        return "[SetWhiteListResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d ", getStatus());
    }
}
