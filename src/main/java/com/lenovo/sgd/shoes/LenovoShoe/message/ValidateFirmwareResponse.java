/*
 * Wraps the reply to the image validation request and reads its status from frame[3] for callers
 * and for the log line.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class ValidateFirmwareResponse extends MessageResponse {
    public ValidateFirmwareResponse(MessageBase msg) {
        super(msg);
        setStatus(frame[3]);
    }

    @Override
    public String toString() {
        return "[ValidateFirmwareResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d", getStatus());
    }
}
