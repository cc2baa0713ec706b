package com.lenovo.fit.sdk.callback;

import com.lenovo.fit.sdk.result.Result;

import org.apache.http.Header;

/**
 * Has the same callbacks as ResultCallback plus onProgress, but does not extend it, so an
 * implementation of one cannot be passed where the other is expected.
 */
public interface ProgressResultCallback<R extends Result> {
    /**
     * The result of the load successful result set up to handle the UI here processing
     * @param result 操作成功回调数据
     */
    void onResult(final R result);

    /**
     * 加载过程中的进度条监听
     */
    void onProgress(float progress);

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
