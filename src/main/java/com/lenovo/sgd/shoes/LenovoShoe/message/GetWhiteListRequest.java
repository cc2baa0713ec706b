/*
 * Builds a request with no payload that passes 0x01 to MessageBase and sets message id 0x22.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class GetWhiteListRequest extends MessageBase{
	public GetWhiteListRequest() {
		super(0x01);
		this.setMessageId(0x22);
	}

	@Override
	public String toString() {
		return "[GetWhiteListRequest]: " + super.toString();
	}
}
