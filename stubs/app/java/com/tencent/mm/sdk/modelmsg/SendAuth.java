// Stand-in for the WeChat SDK's SendAuth: the sign-in request and its answer.
package com.tencent.mm.sdk.modelmsg;

import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public boolean checkArgs() {
            return !TextUtils.isEmpty(scope);
        }
    }

    public static class Resp extends BaseResp {
        /** What the app exchanges for an access token. */
        public String code;
        public String state;
    }
}
