/*
 * Callback for an asynchronous HTTP request: start, success result, failure result.
 */
package com.lenovo.smartshoes.utils.http;

public interface IAsyncHttpResultCallback {
    public void onStart();

    public void onSuccess(Object object);

    public void onFailure(Object object);
}
