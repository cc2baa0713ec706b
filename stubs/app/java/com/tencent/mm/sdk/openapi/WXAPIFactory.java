// Stand-in for the WeChat SDK's WXAPIFactory: a WeChat client that reports itself installed and takes well-formed requests; nothing leaves the machine.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWeChat(appId);
    }

    private static class LocalWeChat implements IWXAPI {
        private String mAppId;

        LocalWeChat(String appId) {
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

        /** Takes the request when it is well formed, as WeChat does; the app gets no answer back. */
        @Override
        public boolean sendReq(BaseReq req) {
            return mAppId != null && req != null && req.checkArgs();
        }
    }
}
