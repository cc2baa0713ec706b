/*
 * Writes the uid and token of a Weibo Oauth2AccessToken into their own preferences file under two
 * fixed keys.
 */
package com.lenovo.smartshoes.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Stores the Weibo sign-in's uid and access token in their own preferences file.
 */
public class SinaAccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com.lenovo.smartshoes.sina_token";

    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null context or token leaves the stored values as they were; commit writes both keys
        // together and waits until they are saved.
        if (context != null && token != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(KEY_UID, token.getUid());
            editor.putString(KEY_ACCESS_TOKEN, token.getToken());
            editor.commit();
        }
    }
}
