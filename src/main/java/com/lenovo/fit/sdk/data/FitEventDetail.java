/*
 * Bundles one FitEvent with its data in two forms, a list of FitDataSets and a flat list of
 * FitDataPoints. Both lists start empty and are filled independently, so nothing here keeps one in
 * step with the other.
 */
package com.lenovo.fit.sdk.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行会话的详情
 */
public class FitEventDetail {
    /**
     * 会话
     */
    private FitEvent fitEvent;
    /**
     * 对外返回结果树形结构的数据集合
     */
    private List<FitDataSet> fitDataSets = new ArrayList<FitDataSet>();

    /**
     * 根据FitEventId返回会话内各种每个类型的数据 并成一个列表
     */
    private List<FitDataPoint> fitDataPoints = new ArrayList<FitDataPoint>();

    public FitEventDetail() {

    }

    public FitEvent getFitEvent() {
        return fitEvent;
    }

    public void setFitEvent(FitEvent fitEvent) {
        this.fitEvent = fitEvent;
    }

    public List<FitDataSet> getFitDataSets() {
        return fitDataSets;
    }

    /**
     * Appends to whatever list is current, including one passed to setFitDataSets; if null was
     * passed there, this call throws a NullPointerException.
     */
    public void addFitDataSet(FitDataSet fitDataSet) {
        this.fitDataSets.add(fitDataSet);
    }

    public void addFitDataPoint(FitDataPoint fitDataPoint) {
        this.fitDataPoints.add(fitDataPoint);
    }

    public void setFitDataSets(List<FitDataSet> fitDataSets) {
        this.fitDataSets = fitDataSets;
    }

    public void setFitDataPoints(List<FitDataPoint> fitDataPoints) {
        this.fitDataPoints = fitDataPoints;
    }

    public List<FitDataPoint> getFitDataPoints() {
        return fitDataPoints;
    }
}
