// Stand-in for the Weibo SDK's WeiboShareSDK: a Weibo client that reports itself installed and answers each well-formed post, back to the activity that sent it; nothing leaves the machine.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {

    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new LocalWeibo(context, appKey);
    }

    private static class LocalWeibo implements IWeiboShareAPI {
        private final Context mContext;
        private final String mAppKey;
        private boolean mRegistered;

        LocalWeibo(Context context, String appKey) {
            mContext = context;
            mAppKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return true;
        }

        @Override
        public boolean checkEnvironment(boolean showDialog) {
            return true;
        }

        @Override
        public boolean registerApp() {
            mRegistered = mAppKey != null;
            return mRegistered;
        }

        /**
         * Takes a well-formed request from a registered app and, like Weibo after the post, opens the
         * sending activity again with the answer (delivered to its onNewIntent when it is on top).
         */
        @Override
        public boolean sendRequest(BaseRequest request) {
            if (!mRegistered || request == null || !request.checkArgs() || !(mContext instanceof Activity)) {
                return false;
            }
            Activity activity = (Activity) mContext;
            Intent answer = new Intent(activity, activity.getClass());
            answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            answer.putExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_OK);
            answer.putExtra(EXTRA_ERR_MSG, "");
            answer.putExtra(EXTRA_TRANSACTION, request.transaction);
            activity.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
            response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }
    }
}
