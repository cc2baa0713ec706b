/*
 * Groups FitDataPoints that share one source id and type name, and tracks the earliest start and
 * latest end among the points it is handed. Points given through addFitDataPoint or
 * setFitDataPoints pass through refreshTime before they are stored, so the two bounds follow them.
 * Points changed afterwards, or added straight to the list from getFitDataPoints, do not update
 * the bounds.
 */
package com.lenovo.fit.sdk.data;

import java.util.ArrayList;

/**
 * 表示某一个健康数据的集合，是FitDataPoint的容器。
 * 表示一系列的相同类型或来源的FitDataPoint。
 * 例如：从某一静息心率传感器中采集到的心率数据是一个FitDataSet
 */
public class FitDataSet {
    /**
     * 数据来源Id
     */
    private int fitDataSourceId;

    /**
     * 数据类型名称
     */
    private String fitDataTypeName;

    /**
     * 数据集合中最小开始时间
     */
    private long minStartTime;

    /**
     * 数据集合中最大结束时间
     */
    private long maxEndTime;

    /**
     * 数据集合
     */
    private ArrayList<FitDataPoint> fitDataPoints = new ArrayList<FitDataPoint>();

    /**
     * Nothing in this class assigns it, so getNextPageIndex returns null for any set built here.
     */
    private String nextPageIndex;


    public FitDataSet(int fitDataSourceId, String fitDataTypeName) {

        this.fitDataSourceId = fitDataSourceId;
        this.fitDataTypeName = fitDataTypeName;
    }

    public long getMinStartTime() {
        return minStartTime;
    }

    public long getMaxEndTime() {
        return maxEndTime;
    }

    public int getFitDataSourceId() {
        return fitDataSourceId;
    }

    public String getFitDataTypeName() {
        return fitDataTypeName;
    }

    public String getNextPageIndex() {
        return nextPageIndex;
    }


    public ArrayList<FitDataPoint> getFitDataPoints() {
        return fitDataPoints;
    }

    public void setFitDataSourceId(int fitDataSourceId) {
        this.fitDataSourceId = fitDataSourceId;
    }

    public void setFitDataTypeName(String fitDataTypeName) {
        this.fitDataTypeName = fitDataTypeName;
    }

    /**
     * Each point in the new list is folded into the current bounds, which are not reset first, and
     * then the list reference itself is kept.
     */
    public void setFitDataPoints(ArrayList<FitDataPoint> fitDataPoints) {

        for (FitDataPoint fitDataPoint : fitDataPoints) {
            refreshTime(fitDataPoint);
        }
        this.fitDataPoints = fitDataPoints;
    }

    public void addFitDataPoint(FitDataPoint fitDataPoint) {

        refreshTime(fitDataPoint);
        fitDataPoints.add(fitDataPoint);
    }

    /**
     * A minStartTime of 0 counts as unset, so the first point's start is taken as is; after that
     * the smaller start and the larger end win. Example: points spanning 100–200 and then 50–150
     * leave min 50 and max 200.
     */
    private void refreshTime(FitDataPoint fitDataPoint) {

        long startTime = fitDataPoint.getStartTime();
        long endTime = fitDataPoint.getEndTime();
        if (minStartTime == 0) {
            minStartTime = startTime;
        }

        if (minStartTime > startTime) {
            minStartTime = startTime;
        }

        if (maxEndTime < endTime) {
            maxEndTime = endTime;
        }
    }
}
