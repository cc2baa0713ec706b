/*
 * Carries only a status, handed to Result with the number 241.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class SetWhiteListResult extends Result {

    public SetWhiteListResult(int status) {
        super(241, status);
    }

}
