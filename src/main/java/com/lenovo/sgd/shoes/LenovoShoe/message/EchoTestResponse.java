/*
 * Reads back an echo test reply. getValue returns a fresh copy of every byte from frame[3] to the
 * end, and toString prints that copy as hex.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.ble.Utils.DumpByteUtil;

import java.util.Locale;

public class EchoTestResponse extends MessageResponse {

	public EchoTestResponse(MessageBase msg) {
		super(msg);
	}

	public byte[] getValue() {
		byte[] value = new byte[frame.length - 3];
		System.arraycopy(frame, 3, value, 0, frame.length - 3);
		
		return value;
	}
	
	@Override
	public String toString() {		
		return "[EchoTestResponse]: " + super.toString() + 
				String.format(Locale.getDefault(), ", value: %1$s", DumpByteUtil.arrayToHexString(getValue()));
	}
}
