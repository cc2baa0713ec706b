/*
 * Plain holder for an event's head fields. The setters store values as given. The strings start
 * null, and fitDataSourceId, startTime and endTime stay 0 until they are set.
 */
package com.lenovo.smartshoes.fitbean;

/**
 * The head of a fit event: its name, description and activity type, its data source and its time
 * range.
 */
public class ZbsFitEvent {
    private String name;
    private String description;
    private String activityType;
    private int fitDataSourceId;
    /**
     * The times are longs whose unit this class does not fix. Nothing here checks that startTime
     * comes before endTime.
     */
    private long startTime;
    private long endTime;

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
}
