/*
 * Carries only a status, handed to Result with the number 22.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class SetYueDongModeResult extends Result {
    public SetYueDongModeResult(int status) {
        super(22, status);
    }

}
