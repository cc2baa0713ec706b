/*
 * Decodes the reply to a DFU-mode request; frame[3] becomes the status shown in toString.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class DfuModeResponse extends MessageResponse {

	public DfuModeResponse(MessageBase msg) {
		super(msg);
		
		setStatus(frame[3]);
	}

	@Override
	public String toString() {		
		return "[DfuModeResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d", getStatus());
	}
}
