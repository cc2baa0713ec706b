// Stand-in for the WeChat SDK's WXVideoObject: a shared video, by URL.
package com.tencent.mm.sdk.modelmsg;

import android.text.TextUtils;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
    public String videoLowBandUrl;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(videoLowBandUrl);
    }
}
