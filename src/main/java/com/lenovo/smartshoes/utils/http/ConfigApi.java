/*
 * Static entry points that forward each request to the AsyncHttpImpl instance obtained from the
 * given context. Results come back through the supplied callback rather than as a return value.
 */
package com.lenovo.smartshoes.utils.http;

import android.content.Context;

import org.json.JSONException;

public class ConfigApi {
	
    public static void getWeChatAccessToken(Context context, String appid, String aecret, String code,
                                            IAsyncHttpResultCallback callback) {
        AsyncHttpImpl.getInstance(context).getWeChatAccessTokenByCodeFun(appid, aecret, code, callback);
    }

    public static void getWeChatUserInfo(Context context, String accessToken, String openId,
                                         IAsyncHttpResultCallback callback) {
        AsyncHttpImpl.getInstance(context).getWeChatUserInfo(accessToken, openId, callback);
    }

    public static void getSinaUserInfo(Context context, String accessToken, String uid,
                                       IAsyncHttpResultCallback callback) {
        AsyncHttpImpl.getInstance(context).getSinaUserInfoByToken(accessToken, uid, callback);
    }

    public static void updateUserInfo(Context context,String userID, int height, float weight, int sex, int age, IAsyncHttpResultCallback callback) {
        try {
			// A JSONException from this call is caught and printed here, so this method does not
			// report it to the caller.
			AsyncHttpImpl.getInstance(context).UpdateUserInfo(userID, height, weight, sex, age, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
