// Stand-in for the QQ SDK's Tencent client: sign-in with a local test identity, shares to QQ and QZone answered on the main thread; nothing leaves the machine.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Tencent {

    /** Seconds a sign-in stays valid: 90 days. */
    private static final String EXPIRES_IN = "7776000";

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Signs the local test user in: the listener gets its open id and a new access token. */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", testOpenId(mToken.getAppId()));
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", EXPIRES_IN);
            response.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, response, null);
        return 0;
    }

    /** The test user's open id: the same for every sign-in to one app id. */
    static String testOpenId(String appId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(("qq test user " + appId).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void logout(Context context) {
        mToken.setAccessToken(null, null);
        mToken.setOpenId(null);
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public void setAccessToken(String token, String expiresIn) {
        mToken.setAccessToken(token, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public String getAccessToken() {
        return mToken.getAccessToken();
    }

    public String getOpenId() {
        return mToken.getOpenId();
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /** req_type 5 shares the picture at imageLocalUrl; 1, 2 and 6 share a link (title, targetUrl). */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String error = null;
        int type = params.getInt("req_type", 1);
        if (type == 5) {
            String path = params.getString("imageLocalUrl");
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                error = "no picture at imageLocalUrl: " + path;
            }
        } else if (type == 1 || type == 2 || type == 6) {
            if (TextUtils.isEmpty(params.getString("title")) || TextUtils.isEmpty(params.getString("targetUrl"))) {
                error = "title and targetUrl are required";
            } else if (type == 2 && TextUtils.isEmpty(params.getString("audio_url"))) {
                error = "audio_url is required";
            }
        } else {
            error = "unknown req_type " + type;
        }
        answer(listener, shareDone(), error);
    }

    /** req_type 1 shares a link with pictures (title, targetUrl, imageUrl), 6 an app (title). */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        String error = null;
        int type = params.getInt("req_type", 1);
        if (TextUtils.isEmpty(params.getString("title"))) {
            error = "title is required";
        } else if (type == 1 && TextUtils.isEmpty(params.getString("targetUrl"))) {
            error = "targetUrl is required";
        } else if (type != 1 && type != 6) {
            error = "unknown req_type " + type;
        }
        answer(listener, shareDone(), error);
    }

    /** The stand-in answers each request directly, so no result comes back through an activity. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static JSONObject shareDone() {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response;
    }

    /** Answers on the main thread after the caller returns, as the SDK does once QQ hands back. */
    static void answer(final IUiListener listener, final Object response, final String error) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onComplete(response);
                } else {
                    listener.onError(new UiError(-6, error, null));
                }
            }
        });
    }
}
