package com.lenovo.fit.sdk.result;

import com.lenovo.fit.sdk.data.FitDataPoint;

import java.util.List;

/**
 * Result that carries the location points of one event.
 */
public class FitLocationResult implements Result {

    private List<FitDataPoint> locationList;

    public List<FitDataPoint> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<FitDataPoint> locationList) {
        this.locationList = locationList;
    }
}
