package com.lenovo.fit.sdk.result;

/**
 * Outcome of an upload that returns no data: success is the server's isSuccess == 0.
 */
public class Status implements Result {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
