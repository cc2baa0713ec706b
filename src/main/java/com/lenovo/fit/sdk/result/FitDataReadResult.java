package com.lenovo.fit.sdk.result;

import com.lenovo.fit.sdk.data.FitDataSet;

/**
 * Result that carries the data set that was read.
 */
public class FitDataReadResult implements Result {

    private FitDataSet fitDataSet;

    public FitDataSet getFitDataSet() {
        return fitDataSet;
    }

    public void setFitDataSet(FitDataSet fitDataSet) {
        this.fitDataSet = fitDataSet;
    }
}
