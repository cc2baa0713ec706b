/*
 * Carries the ShoeSettings from a settings read. The status is forwarded to Result, and the
 * settings stay null when none are passed.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.LenovoShoe.ShoeSettings;
import com.lenovo.sgd.shoes.Result;

public class GetSettingsResult extends Result {
    private ShoeSettings settings = null;

    public GetSettingsResult(ShoeSettings settings, int status) {
        super(4, status);
        this.settings = settings;
    }

    public ShoeSettings getSettings() {
        return settings;
    }

    public void setSettings(ShoeSettings settings) {
        this.settings = settings;
    }
}
