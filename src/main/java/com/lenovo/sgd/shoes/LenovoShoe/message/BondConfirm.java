/*
 * Builds the bond-confirm message: message ID 1 followed by a 16-byte user ID, parsed from a hex
 * string into frame[3..18].
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.ble.Utils.DumpByteUtil;

import java.util.Locale;

public class BondConfirm extends MessageBase {

	public BondConfirm(String userId) {
		super(17);
		
		setMessageId(1);
		setUserId(userId);		
	}
	
	@Override
	public String toString() {
		return "[BondConfirm]: " + super.toString() + 
			   String.format(Locale.getDefault(), ", UserID: %1$s", DumpByteUtil.arrayToHexString(getUserId()));
	}
		
	// The length of userId is 16 bytes
	private void setUserId(String userId) {		
		byte[] array = DumpByteUtil.hexStringToByte(userId);
		
		// A parsed array shorter than 16 bytes is zero-padded and extra bytes are dropped; for
		// example, a 4-byte array fills frame[3..6] and zeroes frame[7..18].
		for (int i = 0; i < 16; i++) {
			if (i < array.length) {
				frame[i + 3] = array[i];
			} else {
				frame[i + 3] = 0;
			}
		}
	}
	
	private byte[] getUserId() {
		byte[] value = new byte[frame.length - 3];
		System.arraycopy(frame, 3, value, 0, frame.length - 3);
		
		return value;
	}

}
