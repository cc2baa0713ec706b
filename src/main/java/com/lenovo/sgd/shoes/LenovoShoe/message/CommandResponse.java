/*
 * Decodes a command reply: the constructor copies frame[3] into the response status, which
 * toString prints as a number.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class CommandResponse extends MessageResponse {

    public CommandResponse(MessageBase msg) {
        super(msg);

        setStatus(frame[3]);
    }

    @Override
    public String toString() {
        return "[CommandResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d ", getStatus());
    }
}
