package com.lenovo.fit.sdk.data;

/**
 * Where an uploaded picture and its thumbnail can be fetched (FitField imgUrl and thumbUrl).
 */
public class FitUploadImage {
    private String imgUrl;
    private String thumbUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
