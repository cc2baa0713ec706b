/*
 * Carries only a status, handed to Result with the number 31.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class UpdateFirmwareResult extends Result {

    public UpdateFirmwareResult(int status) {
        super(31, status);
    }

}
