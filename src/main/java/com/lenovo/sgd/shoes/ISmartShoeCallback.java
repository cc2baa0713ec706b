/*
 * Receives events from an ISmartShoe: connection changes, sports data, command results, battery
 * levels, forbid-send notices and firmware progress for a shoe side, typed by the three
 * parameters.
 */
package com.lenovo.sgd.shoes;

import com.lenovo.sgd.DataModel.SportsData;

public interface ISmartShoeCallback<T extends SportsData, M extends Result, Q extends ForrbidResult> {
    public void onConnectionStateChanged(ISmartShoe shoes, int state, int reason);
    public void onNotification(ISmartShoe shoes, T data);
    public void onResult(ISmartShoe shoes, M result);
    public void onBatteryLevelNotification(ISmartShoe shoes, M result);
    public void onForrbidAppSendNotification(ISmartShoe shoes, Q res);
    public void onProgress(ISmartShoe shoes, int requestID, Constants.LOCATION  location, int percentage);
}
