/*
 * Carries only a status, handed to Result with the number 240.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class SetLocationResult extends Result {
    public SetLocationResult(int status) {
        super(240, status);
    }

}
