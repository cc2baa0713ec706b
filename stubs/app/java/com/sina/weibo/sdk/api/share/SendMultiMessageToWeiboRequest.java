// Stand-in for the Weibo SDK's SendMultiMessageToWeiboRequest: the request that posts a message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;

    @Override
    public boolean checkArgs() {
        return multiMessage != null && multiMessage.checkArgs();
    }
}
