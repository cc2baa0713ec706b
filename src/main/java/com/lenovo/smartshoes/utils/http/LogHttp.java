/*
 * Writes debug log lines for the start, success and failure of an HTTP request, using the caller's
 * tag and showing the URL with its parameters or result.
 */
package com.lenovo.smartshoes.utils.http;

import android.util.Log;

public class LogHttp {
    public static void onStart(String httpTag, String url, String param) {
        Log.d(httpTag, "http request onStart url=" + url + ",param=" + param);
    }

    public static void onSuccess(String httpTag, String url, String result) {
        Log.d(httpTag, "http request onSuccess url=" + url + ",result=" + result);
    }

    public static void onFailure(String httpTag, String url, String result) {
        Log.d(httpTag, "http request onFailure url=" + url + ",result=" + result);
    }
}
