package com.lenovo.fit.sdk.callback;

import com.lenovo.fit.sdk.result.Result;

import org.apache.http.Header;

/**
 * Implementers must handle both failure overloads: one for coded errors with a message, one for
 * HTTP failures carrying status, headers and body.
 */
public interface ResultCallback<R extends Result> {
    /**
     * The result of the load successful result set up to handle the UI here processing
     * @param result 操作成功回调数据
     */
    void onResult(R result);

    /**
     * if a failed load, error code and error messages
     * @param errorCode  失败错误代码
     * @param errorMsg  失败错误消息
     */
    void onFailure(int errorCode, String errorMsg);

    /**
     * HTTP failure with status code, response headers, response body and cause
     */
    void onFailure(int statusCode, Header[] headers, byte[] body, Throwable throwable);
}
