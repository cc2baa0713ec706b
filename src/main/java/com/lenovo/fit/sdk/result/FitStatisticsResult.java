package com.lenovo.fit.sdk.result;

import com.lenovo.fit.sdk.data.FitDataPoint;

import java.util.ArrayList;

/**
 * Result that carries the statistics points of one data type.
 */
public class FitStatisticsResult implements Result {

    private ArrayList<FitDataPoint> fitDataPoints;

    public ArrayList<FitDataPoint> getFitDataPoints() {
        return fitDataPoints;
    }

    public void setFitDataPoints(ArrayList<FitDataPoint> fitDataPoints) {
        this.fitDataPoints = fitDataPoints;
    }
}
