/*
 * Wraps the bytes from an echo test. The array is stored and returned as given, not copied.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

public class EchoeTestResult extends Result {
    private byte[] echo_data;

    public EchoeTestResult(byte[] echo_data) {
        super(242, 0);
        this.echo_data = echo_data;
    }

    public byte[] getEchoData() {
        return this.echo_data;
    }

    public void setEchoData(byte[] echo_data) {
        this.echo_data = echo_data;
    }

}
