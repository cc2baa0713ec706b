/*
 * Holds the light state and YueDong light mode reported for a shoe; with the no-argument
 * constructor both start null until set.
 */
package com.lenovo.sgd.shoes.LenovoShoe;

import com.lenovo.sgd.shoes.Constants;

import java.util.Locale;

public class ShoeDynamicMessage  {
    private Constants.LIGHT_STATUS lightState;
    private Constants.YUEDONG_MODE yuedongMode;

    public ShoeDynamicMessage(Constants.LIGHT_STATUS lightState) {
        this.lightState = lightState;
    }


    public ShoeDynamicMessage( ) {
    }

    /**
     * Returns 0 in the style of Parcelable, though this class does not implement that interface.
     */
    public int describeContents() {
        return 0;
    }

    public Constants.LIGHT_STATUS getLightState() {
        return lightState;
    }


    public void setLightState(Constants.LIGHT_STATUS lightState) {
        this.lightState = lightState;
    }

    public Constants.YUEDONG_MODE getYuedongMode() {
        return yuedongMode;
    }

    public void setYuedongMode(Constants.YUEDONG_MODE yuedongMode) {
        this.yuedongMode = yuedongMode;
    }

    /**
     * Prints only the light state; yuedongMode is left out, and a null state prints as null.
     */
    public String toString() {
        return String.format(Locale.getDefault(),
                "lightState: %1$s \r\n", getLightState());
    }
}
