/*
 * Holds one slave address string, returned by getWhiteList. The status handed to Result is always
 * 0.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class GetWhiteListResult extends Result {

    private String mSlaveAddress = null;

    public GetWhiteListResult(String slaveAddress) {
        super(34, 0);
        mSlaveAddress = slaveAddress;
    }

    public String getWhiteList() {
        return mSlaveAddress;
    }

}
