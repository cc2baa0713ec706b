// Stand-in for the QQ SDK's UserInfo: the signed-in test user's profile, answered on the main thread.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.open.utils.ThreadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    /** The profile of the session's user; an error when the session is not valid. */
    public void getUserInfo(final IUiListener listener) {
        final boolean valid = mToken != null && mToken.isSessionValid();
        final JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("msg", "");
            profile.put("nickname", "QQ test user");
            profile.put("gender", "男");
            // a picture that needs no network: one of the platform's PNG icons
            String picture = "drawable://" + android.R.drawable.ic_menu_myplaces;
            profile.put("figureurl_qq_1", picture);
            profile.put("figureurl_qq_2", picture);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onComplete(profile);
                } else {
                    listener.onError(new UiError(100030, "the session is not valid", null));
                }
            }
        });
    }
}
