// Stand-in for the QQ SDK's QQToken: the session (app id, access token, open id, expiry) a sign-in gives.
package com.tencent.connect.auth;

import android.text.TextUtils;

public class QQToken {
    private final String mAppId;
    private String mAccessToken;
    private String mOpenId;
    private long mExpiresAt;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getOpenId() {
        return mOpenId;
    }

    /** expiresIn: seconds from now, as a decimal string. */
    public void setAccessToken(String token, String expiresIn) {
        mAccessToken = token;
        mExpiresAt = 0;
        if (!TextUtils.isEmpty(expiresIn)) {
            mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        }
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(mOpenId)
                && System.currentTimeMillis() < mExpiresAt;
    }
}
