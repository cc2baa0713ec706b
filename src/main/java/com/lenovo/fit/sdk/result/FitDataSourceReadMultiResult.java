/*
 * Carries the list of matching data sources back to a result callback; it stays null until
 * setFitDataSources is called.
 */
package com.lenovo.fit.sdk.result;

import com.lenovo.fit.sdk.data.FitDataSource;

import java.util.ArrayList;

/**
 * Result that carries the data sources that matched.
 */
public class FitDataSourceReadMultiResult implements Result {

    private ArrayList<FitDataSource> fitDataSources;

    public ArrayList<FitDataSource> getFitDataSources() {
        return fitDataSources;
    }

    public void setFitDataSources(ArrayList<FitDataSource> fitDataSources) {
        this.fitDataSources = fitDataSources;
    }
}
