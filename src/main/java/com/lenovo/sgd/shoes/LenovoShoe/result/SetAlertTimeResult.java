/*
 * Carries only a status, handed to Result with the number 13.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class SetAlertTimeResult extends Result {

    public SetAlertTimeResult(int status) {
        super(13, status);
    }

}
