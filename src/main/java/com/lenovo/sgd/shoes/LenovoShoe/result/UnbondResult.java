/*
 * Carries only a status, handed to Result with the number 2.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class UnbondResult extends Result {

    public UnbondResult(int status) {
        super(2, status);
    }
}
