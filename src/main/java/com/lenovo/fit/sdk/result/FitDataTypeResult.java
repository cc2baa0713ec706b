package com.lenovo.fit.sdk.result;

import com.lenovo.fit.sdk.data.FitDataType;

/**
 * Result that carries the data type that was created.
 */
public class FitDataTypeResult implements Result {

    private FitDataType fitDataType;

    public FitDataType getFitDataType() {
        return fitDataType;
    }

    public void setFitDataType(FitDataType fitDataType) {
        this.fitDataType = fitDataType;
    }
}
