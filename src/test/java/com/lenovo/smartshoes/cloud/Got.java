/*
 * Collects what a callback from either interface family delivers into one of two volatile fields,
 * value on success and failure as text, and lets the test thread wait for either by looping the
 * main looper. get returns the value or fails the test, failure returns the failure text, and both
 * fail after about 10 s with no answer.
 */
package com.lenovo.smartshoes.cloud;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lenovo.fit.sdk.callback.ProgressResultCallback;
import com.lenovo.fit.sdk.callback.ResultCallback;
import com.lenovo.fit.sdk.result.Result;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;

import org.apache.http.Header;

/** Keeps what a callback of the SDK or of the app's client was handed; get() waits for it. */
public class Got<R extends Result> implements ResultCallback<R>, ProgressResultCallback<R>, IAsyncHttpResultCallback {
    /**
     * volatile because callbacks may write from another thread while until polls.
     */
    private volatile Object value;
    private volatile String failure;

    /** Runs the main looper until the callback has fired (at most 10 s). */
    public static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of a 50 ms sleep and a looper idle, about 10 s, then one last check
        // before failing.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.call()) {
            fail("no answer from the local cloud");
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() throws Exception {
        until(() -> value != null || failure != null);
        if (failure != null) {
            // A failure takes precedence: once failure text is set, get fails even if a value was
            // also recorded.
            fail("failure: " + failure);
        }
        return (T) value;
    }

    public String failure() throws Exception {
        until(() -> value != null || failure != null);
        // Returns null when a value arrived instead of a failure.
        return failure;
    }

    @Override public void onResult(R result) { value = result; }
    @Override public void onProgress(float progress) { }
    @Override public void onFailure(int errorCode, String errorMsg) { failure = errorCode + " " + errorMsg; }
    @Override public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable throwable) {
        // Keeps the status code and then the body text, or the throwable when there is no body.
        failure = statusCode + " " + (body == null ? throwable : new String(body));
    }
    @Override public void onStart() { }
    @Override public void onSuccess(Object object) { value = object; }
    @Override public void onFailure(Object object) { failure = String.valueOf(object); }
}
