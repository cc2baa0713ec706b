/*
 * Builds a cancel-update request that carries message ID 20 and writes no payload bytes.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class CancelUpdateRequest extends MessageBase {

	public CancelUpdateRequest() {
		super(1);
		
		setMessageId(20);
	}
	
	@Override
	public String toString() {
		return "[CancelUpdateRequest]: " + super.toString();
	}
}
