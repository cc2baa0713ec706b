/*
 * Wraps a received bond indication, adding only a labelled toString.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class BondIndicate extends MessageBase {

	public BondIndicate(MessageBase msg) {
		super(msg);
	}
	
	@Override
	public String toString() {
		return "[BondIndicate]: " + super.toString();
	}
}
