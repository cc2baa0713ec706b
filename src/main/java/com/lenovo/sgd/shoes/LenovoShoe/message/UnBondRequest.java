/*
 * Builds a request with message id 2 that carries nothing beyond what MessageBase sets.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class UnBondRequest extends MessageBase {

    public UnBondRequest() {
        super(1);

        setMessageId(2);
    }

    @Override
    public String toString() {
        return "[UnBondRequest]: " + super.toString();
    }
}
