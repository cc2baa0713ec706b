/*
 * Carries a single data source back to a result callback; null until setFitDataSource is called.
 */
package com.lenovo.fit.sdk.result;

import com.lenovo.fit.sdk.data.FitDataSource;

/**
 * Result that carries one data source.
 */
public class FitDataSourceResult implements Result {

    private FitDataSource fitDataSource;

    public FitDataSource getFitDataSource() {
        return fitDataSource;
    }

    public void setFitDataSource(FitDataSource fitDataSource) {
        this.fitDataSource = fitDataSource;
    }
}
