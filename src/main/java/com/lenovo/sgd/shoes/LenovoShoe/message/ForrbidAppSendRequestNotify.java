/*
 * Decodes this notification's two identifiers: getCommandId returns frame[2] and getRequestId
 * returns frame[3], both sign-extended from bytes. toString shows only the request ID.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class ForrbidAppSendRequestNotify extends MessageResponse {

	public ForrbidAppSendRequestNotify(MessageBase msg) {
		super(msg);
	}
	
	public int getCommandId() {
		return frame[2];
	}

	public int getRequestId() {
		return frame[3];
	}

	@Override
	public String toString() {		
		return "[ForrbidAppSendRequestNotify]: " + super.toString() + String.format(Locale.getDefault(), ", requestId: %1$s", getRequestId());
	}
}
