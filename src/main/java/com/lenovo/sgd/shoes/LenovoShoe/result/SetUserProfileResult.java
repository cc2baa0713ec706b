/*
 * Carries only a status, handed to Result with the number 6.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class SetUserProfileResult extends Result {
    public SetUserProfileResult(int status) {
        super(6, status);
    }
}
