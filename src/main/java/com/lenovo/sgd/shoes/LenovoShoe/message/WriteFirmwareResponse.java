/*
 * Wraps the device's reply to a single page write and takes its status from frame[3]. toString
 * adds it to the base text.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class WriteFirmwareResponse extends MessageResponse {
    public WriteFirmwareResponse(MessageBase msg) {
        super(msg);
        setStatus(frame[3]);
    }

    @Override
    public String toString() {
        return "[WriteFirmwareResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d", getStatus());
    }
}
