// Stand-in for the Weibo SDK's BaseResponse: Weibo's answer to a request (WBConstants.ErrorCode).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
