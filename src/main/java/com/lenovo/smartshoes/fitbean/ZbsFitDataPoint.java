/*
 * Plain holder for one fit data point: its times, a source id, a type name and an ordered list of
 * ZbsFitValues. The getters and setters read and write the fields directly, with no checks.
 */
package com.lenovo.smartshoes.fitbean;

import java.util.ArrayList;

/**
 * One fit point of a data type over a time range, with its values in order. The value list starts
 * empty.
 */
public class ZbsFitDataPoint {
    private long startTime;
    private long endTime;
    private int fitDataSourceId;
    private String fitDataTypeName;
    /**
     * Because the list starts empty, callers can add values through getFitValues without a null
     * check. getFitValues returns this held list itself, so changing it changes the point, and
     * setFitValues swaps in another list.
     */
    private ArrayList<ZbsFitValues> fitValues = new ArrayList<ZbsFitValues>();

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

    public int getFitDataSourceId() {
        return fitDataSourceId;
    }

    public void setFitDataSourceId(int fitDataSourceId) {
        this.fitDataSourceId = fitDataSourceId;
    }

    public String getFitDataTypeName() {
        return fitDataTypeName;
    }

    public void setFitDataTypeName(String fitDataTypeName) {
        this.fitDataTypeName = fitDataTypeName;
    }

    public ArrayList<ZbsFitValues> getFitValues() {
        return fitValues;
    }

    public void setFitValues(ArrayList<ZbsFitValues> fitValues) {
        this.fitValues = fitValues;
    }
}
