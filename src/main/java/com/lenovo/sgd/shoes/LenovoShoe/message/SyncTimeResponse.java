/*
 * Wraps the reply to a time sync and takes its status from frame[3]. toString adds that status to
 * the base description.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class SyncTimeResponse extends MessageResponse {
    public SyncTimeResponse(MessageBase msg) {
        super(msg);
        setStatus(frame[3]);
    }

    @Override
    public String toString() {
        return "[SyncTimeResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d ", getStatus());
    }
}
