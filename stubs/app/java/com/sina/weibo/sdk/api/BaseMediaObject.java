// Stand-in for the Weibo SDK's BaseMediaObject: what every shared object has (id, title, description, link, thumbnail).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        thumbData = jpeg(bitmap);
    }

    static byte[] jpeg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /** Whether Weibo can show the object: a media object needs its id, title and link. */
    public boolean checkArgs() {
        return !TextUtils.isEmpty(identify) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(actionUrl);
    }
}
