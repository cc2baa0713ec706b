// Stand-in for the WeChat SDK's WXImageObject: a shared picture, given as pixels, a file or a URL.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;
    public String imagePath;
    public String imageUrl;

    public WXImageObject() {
    }

    public WXImageObject(Bitmap bitmap) {
        imageData = WXMediaMessage.jpeg(bitmap);
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    @Override
    public boolean checkArgs() {
        return (imageData != null && imageData.length > 0)
                || (!TextUtils.isEmpty(imagePath) && new File(imagePath).isFile())
                || !TextUtils.isEmpty(imageUrl);
    }
}
