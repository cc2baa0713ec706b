/*
 * IntentService that runs under the worker name "FitDataCloudService"; onBind returns null so
 * clients cannot bind, and onHandleIntent does nothing with the intents it receives.
 */
package com.lenovo.smartshoes.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

public class FitDataCloudService extends IntentService {

    public FitDataCloudService() {
        super("FitDataCloudService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
