/*
 * Wraps the reply to an unbond request, reads its status from frame[3] and adds it to the log
 * text.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class UnBondResponse extends MessageResponse {
    public UnBondResponse(MessageBase msg) {
        super(msg);
        setStatus(frame[3]);
    }

    @Override
    public String toString() {
        return "[UnBondResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d ", getStatus());
    }
}
