package com.lenovo.fit.sdk.result;

/**
 * Marker for everything that a ResultCallback or ProgressResultCallback hands back.
 */
public interface Result {
}
