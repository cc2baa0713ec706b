/*
 * Builds an echo test message, ID 242, whose payload is a copy of the caller's bytes placed from
 * frame[3] onward; toString shows that payload in hex.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.ble.Utils.DumpByteUtil;

import java.util.Locale;

public class EchoTestRequest extends MessageBase {

	public EchoTestRequest(byte[] value) {
		super(1 + value.length);
		
		setMessageId(242);
		setValue(value);
	}

	@Override
	public String toString() {
		return "[EchoTestRequest]: " + super.toString() + 
				String.format(Locale.getDefault(), ", value: %1$s", DumpByteUtil.arrayToHexString(getValue()));
	}
	
	private void setValue(byte[] value) {
		// Copies frame.length - 3 bytes, so value must hold at least that many.
		for (int i = 0; i < frame.length - 3; i++) {
			frame[i + 3] = value[i];
		}
	}
	
	private byte[] getValue() {
		byte[] value = new byte[frame.length - 3];
		System.arraycopy(frame, 3, value, 0, frame.length - 3);
		
		return value;
	}
}
