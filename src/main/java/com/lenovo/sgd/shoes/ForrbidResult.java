/*
 * Pairs a command ID with a request ID and is delivered to callbacks through
 * onForrbidAppSendNotification; the one-argument constructor leaves commandID at 0, and both
 * fields can be changed through setters.
 */
package com.lenovo.sgd.shoes;

public class ForrbidResult {
    protected int commandID = 0;
    protected int requestID = 0x17;

    public ForrbidResult(int requestID) {
        this.requestID = requestID;
    }

    public ForrbidResult(int commandID, int requestID) {
        this.commandID = commandID;
        this.requestID = requestID;
    }

    public int getCommandID() {
        return commandID;
    }

    public void setCommandID(int commandID) {
        this.commandID = commandID;
    }

    public int getRequstID() {
        return requestID;
    }

    public void setRequstID(int requestID) {
        this.requestID = requestID;
    }

    /**
     * Takes a ForrbidResult rather than Object, so it is chosen only when the argument's static
     * type is ForrbidResult; it matches when both IDs are equal, and a null argument throws
     * NullPointerException.
     */
    public boolean equals(ForrbidResult result) {
        return (commandID == result.getCommandID()) && (requestID == result.getRequstID());
    }

}
