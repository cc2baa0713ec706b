/*
 * Builds a get-settings request holding only message ID 4, with no payload.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class GetSettingsRequest extends MessageBase {

	public GetSettingsRequest() {
		super(1);
		
		setMessageId(4);
	}
	
	@Override
	public String toString() {
		return "[GetSettingsRequest]: " + super.toString();
	}	
}
