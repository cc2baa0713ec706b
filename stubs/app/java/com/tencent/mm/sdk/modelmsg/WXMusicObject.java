// Stand-in for the WeChat SDK's WXMusicObject: shared music, by URL.
package com.tencent.mm.sdk.modelmsg;

import android.text.TextUtils;

public class WXMusicObject implements WXMediaMessage.IMediaObject {
    public String musicUrl;
    public String musicLowBandUrl;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(musicUrl) || !TextUtils.isEmpty(musicLowBandUrl);
    }
}
