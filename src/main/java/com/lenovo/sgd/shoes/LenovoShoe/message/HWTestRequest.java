/*
 * Builds a request that passes 0x02 to MessageBase, sets message id 0xF4 and stores a command id
 * in frame[3].
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class HWTestRequest extends MessageBase{
	public HWTestRequest(int cmdID) {
		super(0x02);

		this.setMessageId(0xF4);
		this.setCmd(cmdID);
	}

	@Override
	public String toString() {
		Locale locale = Locale.getDefault();
		Object[] objs = {this.getCmd()};

		return "[SwitchModeRequest]: " + super.toString()
				+ String.format(locale, ", cmd: %1$d", objs);
	}

	private void setCmd(int cmdID) {
		// Only the low 8 bits of cmdID are kept.
		frame[3] = (byte) cmdID;
	}

	private int getCmd() {
		// The byte is returned signed, so ids above 127 read back negative.
		return frame[3];
	}
}
