/*
 * Reports the outcome of inserting an event: a success flag that is false until set, and the
 * event's ID, which is null until set.
 */
package com.lenovo.fit.sdk.result;

public class FitEventInsertResult implements Result {

    private String eventId;

    private boolean isSuccess;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String session_id) {
        this.eventId = session_id;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
