/*
 * Carries a device for reading data sources. The Builder makes no checks, so build() succeeds with
 * a null device, and each call returns a new request holding the Builder's current device.
 */
package com.lenovo.fit.sdk.request;

import com.lenovo.fit.sdk.data.FitDevice;

public class FitDataSourceReadRequest {

    private FitDevice fitDevice;

    public FitDevice getFitDevice() {
        return fitDevice;
    }

    public static class Builder {

        private FitDevice fitDevice;

        public Builder() {
        }

        public FitDevice getFitDevice() {
            return fitDevice;
        }

        public Builder setFitDevice(FitDevice fitDevice) {
            this.fitDevice = fitDevice;
            return this;
        }

        public FitDataSourceReadRequest build() {
            FitDataSourceReadRequest request = new FitDataSourceReadRequest();
            request.fitDevice = this.fitDevice;
            return request;
        }
    }
}
