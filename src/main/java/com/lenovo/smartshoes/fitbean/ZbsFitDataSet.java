/*
 * Mutable bean describing one data set: the time span it covers (min start, max end), a source id,
 * a type name, a next-page index string and its data points. It has plain getters and setters with
 * no validation or copying.
 */
package com.lenovo.smartshoes.fitbean;

import java.util.ArrayList;

public class ZbsFitDataSet {
    private long minStartTime;
    private long  maxEndTime;
    private int fitDataSourceId;
    private String fitDataTypeName;
    private String nextPageIndex;
    /**
     * Starts as an empty list, so the getter returns a non-null list unless a setter passes null;
     * the getter hands out this same list, so callers adding to it change this object.
     */
    private ArrayList<ZbsFitDataPoint> fitDataPoints = new ArrayList<ZbsFitDataPoint>();

    public long getMinStartTime() {
        return minStartTime;
    }

    public void setMinStartTime(long minStartTime) {
        this.minStartTime = minStartTime;
    }

    public long getMaxEndTime() {
        return maxEndTime;
    }

    public void setMaxEndTime(long maxEndTime) {
        this.maxEndTime = maxEndTime;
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

    public String getNextPageIndex() {
        return nextPageIndex;
    }

    public void setNextPageIndex(String nextPageIndex) {
        this.nextPageIndex = nextPageIndex;
    }

    public ArrayList<ZbsFitDataPoint> getFitDataPoints() {
        return fitDataPoints;
    }

    public void setFitDataPoints(ArrayList<ZbsFitDataPoint> fitDataPoints) {
        this.fitDataPoints = fitDataPoints;
    }
}
