/*
 * Holds one session's metadata (name, description, activity type, data source id, start and end
 * time) as a mutable bean, filled either through its setters or with the nested Builder. The id
 * can only be set through setId, since the Builder offers no setter for it.
 */
package com.lenovo.fit.sdk.data;

/**
 * One session (for example a day of walking) that groups data points and sets. The id is given
 * by the server and comes back when events are read.
 */
public class FitEvent {
    private String id;
    private String name;
    private String description;
    private String activityType;
    private int fitDataSourceId;
    /**
     * Start and end are not checked against each other, so an end before the start is stored as
     * given.
     */
    private long startTime;
    private long endTime;

    /**
     * Leaves every string null and every number 0 until a setter runs.
     */
    public FitEvent() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public int getFitDataSourceId() {
        return fitDataSourceId;
    }

    public void setFitDataSourceId(int fitDataSourceId) {
        this.fitDataSourceId = fitDataSourceId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Writes straight into the one FitEvent created with the builder; build returns that same
     * object, not a copy, so a setter called after build, or a second build, changes and shares
     * the same event.
     */
    public static class Builder {
        private FitEvent event = new FitEvent();

        public Builder setStartTime(long startTime) {
            event.setStartTime(startTime);
            return this;
        }

        public Builder setEndTime(long endTime) {
            event.setEndTime(endTime);
            return this;
        }

        public Builder setName(String name) {
            event.setName(name);
            return this;
        }

        public Builder setDescription(String description) {
            event.setDescription(description);
            return this;
        }

        public Builder setActivityType(String activityType) {
            event.setActivityType(activityType);
            return this;
        }

        public Builder setFitDataSourceId(int fitDataSourceId) {
            event.setFitDataSourceId(fitDataSourceId);
            return this;
        }

        public FitEvent build() {
            return event;
        }
    }
}
