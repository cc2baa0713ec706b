/*
 * Builds the parameter Bundle for sharing a local picture. It reuses one static Bundle, so each
 * call clears and overwrites what an earlier call returned.
 */
package com.lenovo.smartshoes.utils.share;

import android.os.Bundle;

public class QQShareUtils {
    private static Bundle paramsQQ = new Bundle();
    public static int mExtarFlag = 0x00;

    public static Bundle shareQQPicture(boolean isLocalImage, String path, boolean mSetlan) {
        paramsQQ.clear();
        paramsQQ.putString("appName", "shareQQPicture");
        paramsQQ.putString("imageLocalUrl", path);
        paramsQQ.putInt("req_type", 5);
        // bit 1: open the QZone dialog automatically
        if (mSetlan) {
            // Only the lowest bit is toggled, and the other bits of the static flag persist across
            // calls.
            mExtarFlag |= 1;
        } else {
            mExtarFlag &= ~1;
        }
        paramsQQ.putInt("cflag", mExtarFlag);
        return paramsQQ;
    }
}
