/*
 * Passes the status to Result, then sets it again through setStatus.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class SetDateTimeResult extends Result {
    public SetDateTimeResult(int status) {
        super(5, status);
        this.setStatus(status);
    }
}
