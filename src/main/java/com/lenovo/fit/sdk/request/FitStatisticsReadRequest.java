/*
 * Asks for statistics on one data type over a period given as a string. build() requires both
 * values to be non-empty, checking the type name first. It then copies them into a new request
 * that offers only getters.
 */
package com.lenovo.fit.sdk.request;

import android.text.TextUtils;

public class FitStatisticsReadRequest {

    private String fitDataTypeName;

    private String period;

    public String getFitDataTypeName() {
        return fitDataTypeName;
    }

    public String getPeriod() {
        return period;
    }

    public static class Builder {

        private String fitDataTypeName;

        private String period;

        public String getFitDataTypeName() {
            return fitDataTypeName;
        }

        public Builder setFitDataTypeName(String fitDataTypeName) {
            this.fitDataTypeName = fitDataTypeName;
            return this;
        }

        public String getPeriod() {
            return period;
        }

        public Builder setPeriod(String period) {
            this.period = period;
            return this;
        }

        public FitStatisticsReadRequest build() {
            // TextUtils.isEmpty treats both null and a zero-length string as missing, so
            // setPeriod("") fails later in the same way as never calling setPeriod.
            if (TextUtils.isEmpty(getFitDataTypeName()))
                throw new RuntimeException("FitDataTypeName must not be null.");
            if (TextUtils.isEmpty(getPeriod()))
                throw new RuntimeException("Period must not be null.");

            FitStatisticsReadRequest request = new FitStatisticsReadRequest();
            request.fitDataTypeName = getFitDataTypeName();
            request.period = getPeriod();

            return request;
        }
    }
}
