/*
 * Carries only a status, handed to Result with the number 9.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class SetAlertModeResult extends Result {

    public SetAlertModeResult(int status) {
        super(9, status);
    }

}
