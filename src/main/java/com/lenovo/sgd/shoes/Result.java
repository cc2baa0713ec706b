package com.lenovo.sgd.shoes;

import java.util.Locale;

/**
 * A shoe's answer to a request: the request's message id and a status, 0 for success.
 */
public class Result {
    private int requestID;
    private int status = 0;

    public Result(int requestID) {
        this.requestID = requestID;
    }

    public Result(int requestID, int status) {
        this.requestID = requestID;
        this.status = status;
    }

    public int getRequestID() {
        return requestID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "requestID: %1$d, status: %2$d", getRequestID(), getStatus());
    }
}
