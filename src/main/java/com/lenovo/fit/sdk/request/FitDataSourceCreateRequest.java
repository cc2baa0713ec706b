/*
 * Builds a request that pairs a device with an application, for creating a data source. Callers
 * give the Builder both objects and call build(). build() rejects a missing device, then a missing
 * application, and copies both references into a new request through its private setters. The
 * request offers only public getters, so outside code sets its values only through the Builder.
 */
package com.lenovo.fit.sdk.request;

import com.lenovo.fit.sdk.data.FitApplication;
import com.lenovo.fit.sdk.data.FitDevice;

public class FitDataSourceCreateRequest {

    private FitDevice fitDevice;

    private FitApplication fitApplication;

    public FitDevice getFitDevice() {
        return fitDevice;
    }

    public FitApplication getFitApplication() {
        return fitApplication;
    }

    /**
     * Private, so only the nested Builder can assign the device.
     */
    private void setFitDevice(FitDevice mFitDevice) {
        this.fitDevice = mFitDevice;
    }

    private void setFitApplication(FitApplication mFitApplication) {
        this.fitApplication = mFitApplication;
    }

    public static class Builder {

        private FitDevice fitDevice;

        private FitApplication fitApplication;

        public Builder() {
        }

        public Builder setFitDevice(FitDevice fitDevice) {
            this.fitDevice = fitDevice;
            return this;
        }

        public Builder setFitApplication(FitApplication fitApplication) {
            this.fitApplication = fitApplication;
            return this;
        }

        public FitDataSourceCreateRequest build() {
            // The device is checked before the application, so when both are null the message
            // names fitDevice.
            if (fitDevice == null) {
                throw new RuntimeException(
                        "The FitDataSourceCreateRequest fitDevice must not null!!!");
            }

            if (fitApplication == null) {
                throw new RuntimeException(
                        "The FitDataSourceCreateRequest fitApplication must not null!!!");
            }

            // The request holds the same object references the Builder was given, so later changes
            // to those objects also show through the request.
            FitDataSourceCreateRequest request = new FitDataSourceCreateRequest();
            request.setFitDevice(fitDevice);
            request.setFitApplication(fitApplication);

            return request;
        }
    }

}
