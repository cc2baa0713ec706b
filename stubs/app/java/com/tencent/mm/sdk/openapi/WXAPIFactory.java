// Stand-in for the WeChat SDK's WXAPIFactory: a WeChat client that reports itself installed, takes well-formed requests and answers a sign-in by opening the app's wxapi.WXEntryActivity with the local test user's code; nothing leaves the machine.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWeChat(context, appId);
    }

    private static class LocalWeChat implements IWXAPI {
        private final Context mContext;
        private String mAppId;

        LocalWeChat(Context context, String appId) {
            mContext = context;
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return mAppId != null;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        /**
         * Takes the request when it is well formed, as WeChat does. A sign-in is granted: WeChat opens
         * the app's wxapi.WXEntryActivity with a code, the same for one app id, so that the cloud
         * gives the test user the same open id each time.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (mAppId == null || req == null || !req.checkArgs()) {
                return false;
            }
            if (req instanceof SendAuth.Req) {
                Intent answer = new Intent().setClassName(mContext, mContext.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("wx_errcode", BaseResp.ErrCode.ERR_OK)
                        .putExtra("wx_code", "code-" + Integer.toHexString(mAppId.hashCode()))
                        .putExtra("wx_state", ((SendAuth.Req) req).state);
                mContext.startActivity(answer);
            }
            return true;
        }

        /** Hands the sign-in answer that sendReq opened the activity with to the handler. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("wx_code")) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra("wx_errcode", BaseResp.ErrCode.ERR_OK);
            resp.code = intent.getStringExtra("wx_code");
            resp.state = intent.getStringExtra("wx_state");
            handler.onResp(resp);
            return true;
        }
    }
}
