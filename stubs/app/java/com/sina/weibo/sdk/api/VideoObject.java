// Stand-in for the Weibo SDK's VideoObject: a video in a post, by URL.
package com.sina.weibo.sdk.api;

import android.text.TextUtils;

public class VideoObject extends BaseMediaObject {
    public String dataUrl;
    public String dataHdUrl;
    public int duration;

    @Override
    public boolean checkArgs() {
        return super.checkArgs() && (!TextUtils.isEmpty(dataUrl) || !TextUtils.isEmpty(dataHdUrl));
    }
}
