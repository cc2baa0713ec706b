// Stand-in for the Weibo SDK's SsoHandler: sign-in of a local test user, answered on the main thread; nothing leaves the machine.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {

    /** Seconds a sign-in stays valid: 30 days. */
    private static final String EXPIRES_IN = "2592000";

    private final WeiboAuth mAuth;

    public SsoHandler(Activity activity, WeiboAuth auth) {
        mAuth = auth;
    }

    /** Signs the test user in: the listener gets its uid (the same for one app key) and a new token. */
    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(5000000000L + Math.abs((long) mAuth.getAppKey().hashCode()) % 1000000000L));
        values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", EXPIRES_IN);
        values.putString("remind_in", EXPIRES_IN);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /** The stand-in answers in authorize(), so no result comes back through the activity. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
