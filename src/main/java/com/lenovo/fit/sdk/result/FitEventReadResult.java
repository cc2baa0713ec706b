package com.lenovo.fit.sdk.result;

import com.lenovo.fit.sdk.data.FitEventDetail;

import java.util.ArrayList;

/**
 * Result that carries the events that were read, each with its points and sets.
 */
public class FitEventReadResult implements Result {

    private ArrayList<FitEventDetail> fitEventDetails;

    public ArrayList<FitEventDetail> getFitEventDetails() {
        return fitEventDetails;
    }

    public void setFitEventDetails(ArrayList<FitEventDetail> fitEventDetails) {
        this.fitEventDetails = fitEventDetails;
    }
}
