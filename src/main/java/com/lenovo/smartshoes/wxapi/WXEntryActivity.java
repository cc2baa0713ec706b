package com.lenovo.smartshoes.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lenovo.smartshoes.ui.activity.LoginActivity;
import com.lenovo.smartshoes.utils.http.ConfigApi;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat opens this activity with its answer to LoginActivity's SendAuth.Req: the code is
 * exchanged for a token, the profile is read with it, and LoginActivity finishes the sign-in as
 * it does for Weibo. Any answer but success leaves the sign-in screen as it was.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ConfigApi.getWeChatAccessToken(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET",
                    ((SendAuth.Resp) resp).code, new Answer() {
                        @Override
                        void onJson(JSONObject json) throws JSONException {
                            getWeChatUserInfo(json.getString("access_token"), json.getString("openid"));
                        }
                    });
        }
    }

    private void getWeChatUserInfo(String token, String openId) {
        ConfigApi.getWeChatUserInfo(this, token, openId, new Answer() {
            @Override
            void onJson(JSONObject json) throws JSONException {
                Map<String, String> info = new HashMap<String, String>();
                info.put("thirdOpenId", json.getString("openid"));
                info.put("user_type", "Wechat");
                info.put("nickName", json.getString("nickname"));
                // WeChat's sex is 1 for a man, 2 for a woman, 0 unknown; the app keeps 1 and 0.
                info.put("gender", json.getInt("sex") == 1 ? "1" : "0");
                ((LoginActivity) LoginActivity.context).getSourceid(info);
            }
        });
    }

    /** A reply of WeChat's server as JSON; an error reply (errcode, no token or profile) ends the sign-in. */
    private abstract static class Answer implements IAsyncHttpResultCallback {
        abstract void onJson(JSONObject json) throws JSONException;

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Object object) {
            try {
                onJson(new JSONObject(object.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Object object) {
        }
    }
}
