/*
 * Reports a shoe's answer to a mode switch: the mode plus a status, with 7 stored as the request
 * id.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.Result;

public class SwitchModeResult extends Result {
    private Constants.MODE mode;

    public SwitchModeResult(Constants.MODE mode, int status) {
        super(7, status);
        this.mode = mode;
    }

    public Constants.MODE getMode() {
        return mode;
    }
}
