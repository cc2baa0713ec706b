/*
 * Wraps a received notification. It reads its status from frame[4] and the id of the request it
 * reports on from frame[3], and adds both to the log text.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class StatusNotify extends MessageResponse {
    public StatusNotify(MessageBase msg) {
        super(msg);
        setStatus(frame[4]);
    }

    public int getRequestId(){
        return frame[3];
    }

    @Override
    public String toString() {
        return "[StatusNotify]: " + super.toString() + String.format(Locale.getDefault(), ", requestID: %1$d, status: %2$d", getRequestId(), getStatus());
    }
}
