package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

/**
 * This class is to set device location.
 * The location ordinal is written to byte 3.
 */
public class SetLocationRequest extends MessageBase {

    /**
     * Constructor.
     */
    public SetLocationRequest(Constants.LOCATION location) {
        // Length 2 is the id plus the one location byte.
        super(2);

        setMessageId(0xf0);

        setLocation(location);
    }

    /**
     * Set location.
     * 
     * @param location location.
     */
    private void setLocation(Constants.LOCATION location) {
        // Only the low 8 bits of the ordinal are kept.
        this.frame[3] = (byte) location.ordinal();
    }

    @Override
    public String toString() {
        return "[SetLocationRequest]: " + super.toString();
    }
}
