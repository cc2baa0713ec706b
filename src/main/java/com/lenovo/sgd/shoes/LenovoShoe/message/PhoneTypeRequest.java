package com.lenovo.sgd.shoes.LenovoShoe.message;

/**
 * This class is used to set the phone type.
 */
public class PhoneTypeRequest extends MessageBase {

    /**
     * Constructor.
     */
    public PhoneTypeRequest() {
        super(2);

        setMessageId(0x30);

        // Byte 3 is the single payload byte allowed by length 2.
        frame[3] = 1;
    }
}
