package com.lenovo.fit.sdk.result;

import com.lenovo.fit.sdk.data.FitUploadImage;

/**
 * Result that carries the addresses of an uploaded picture.
 */
public class UploadResult implements Result {

    private FitUploadImage fitUploadImage;

    public FitUploadImage getFitUploadImage() {
        return fitUploadImage;
    }

    public void setFitUploadImage(FitUploadImage fitUploadImage) {
        this.fitUploadImage = fitUploadImage;
    }
}
