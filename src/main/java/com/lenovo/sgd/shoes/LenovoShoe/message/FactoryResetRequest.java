/*
 * Builds a factory-reset request holding only message ID 243, with no payload bytes.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class FactoryResetRequest  extends MessageBase {
	

	public FactoryResetRequest() {
		super(1);
		
		setMessageId(243);		
	}

	@Override
	public String toString() {
		return "[FactoryResetRequest]: " + super.toString();
	}
	
}
