/*
 * Groups one ZbsFitEvent with the data sets and the loose data points that belong to it, using
 * plain getters and setters.
 */
package com.lenovo.smartshoes.fitbean;

import java.util.ArrayList;

public class ZbsFitEventDetail {
    private ZbsFitEvent fitEvent;
    /**
     * Both lists start empty and are returned by reference, so callers can fill them in place
     * instead of calling the setters.
     */
    private ArrayList<ZbsFitDataSet> fitDataSets = new ArrayList<ZbsFitDataSet>();
    private ArrayList<ZbsFitDataPoint> fitDataPoints = new ArrayList<ZbsFitDataPoint>();

    public ZbsFitEvent getFitEvent() {
        return fitEvent;
    }

    public void setFitEvent(ZbsFitEvent fitEvent) {
        this.fitEvent = fitEvent;
    }

    public ArrayList<ZbsFitDataSet> getFitDataSets() {
        return fitDataSets;
    }

    public void setFitDataSets(ArrayList<ZbsFitDataSet> fitDataSets) {
        this.fitDataSets = fitDataSets;
    }

    public ArrayList<ZbsFitDataPoint> getFitDataPoints() {
        return fitDataPoints;
    }

    public void setFitDataPoints(ArrayList<ZbsFitDataPoint> fitDataPoints) {
        this.fitDataPoints = fitDataPoints;
    }
}
