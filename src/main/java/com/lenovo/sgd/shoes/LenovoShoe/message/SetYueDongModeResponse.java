/*
 * Wraps a received reply and takes its status from frame[4].
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class SetYueDongModeResponse extends MessageResponse {
    public SetYueDongModeResponse(MessageBase msg) {
        super(msg);
        setStatus(frame[4]);
    }
}
