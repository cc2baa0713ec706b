/*
 * Describes a paged query for events between a start time and an end time, optionally narrowed by
 * activity type. The Builder holds the same four values. build() refuses to proceed while either
 * time is still at its -1 default, then copies all four into a new request. Unlike the Builder,
 * the request also has public setters, so its values can still change after build(), including a
 * time set back to -1.
 */
package com.lenovo.fit.sdk.request;

public class FitEventReadRequest {

    /**
     * -1 marks an unset time, and the Builder rejects it, so a real time value of -1 can never be
     * requested through build().
     */
    private long startTime = -1;

    private long endTime = -1;

    private String activityType;
    
    /**
     * The Builder does not check this value; a null index passes through to the request unchanged.
     */
    private String nextPageIndex;
    
    public String getNextPageIndex() {
        return nextPageIndex;
    }

    public void setNextPageIndex(String nextPageIndex) {
        this.nextPageIndex = nextPageIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public static class Builder {

        private long startTime = -1;

        private long endTime = -1;

        /**
         * Optional: build() copies it whether or not it was set.
         */
        private String activityType;
        
        private String nextPageIndex;

        public String getActivityType() {
            return activityType;
        }

        public Builder setActivityType(String activityType) {
            this.activityType = activityType;
            return this;
        }

        public Builder setNextPageIndex(String nextPageIndex) {
            this.nextPageIndex = nextPageIndex;
            return this;
        }
        
        public String getNextPageIndex() {
            return nextPageIndex;
        }
        
        public long getStartTime() {
            return startTime;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public FitEventReadRequest build() {
            // Start is checked before end, so when both are unset the message names StartTime.
            if (getStartTime() == -1)
                throw new RuntimeException("StartTime must not be null.");
            if (getEndTime() == -1)
                throw new RuntimeException("EndTime must not be null.");

            FitEventReadRequest request = new FitEventReadRequest();
            request.startTime = getStartTime();
            request.endTime = getEndTime();
            request.activityType = getActivityType();
            request.nextPageIndex = getNextPageIndex();

            return request;
        }
    }
}
