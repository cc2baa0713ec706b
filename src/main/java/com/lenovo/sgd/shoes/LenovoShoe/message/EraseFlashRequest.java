/*
 * Builds an erase-flash request, message ID 17, that carries a dotted three-part version as one
 * byte per part in frame[3..5]; getVersion rebuilds the dotted string from those bytes.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class EraseFlashRequest extends MessageBase {

	public EraseFlashRequest(String version) {
		super(4);

		setMessageId(17);
		setVersion(version);
	}

	@Override
	public String toString() {

		return "[EraseFlashRequest]: " + super.toString() + 
				String.format(Locale.getDefault(), ", version: %1$s", getVersion());
	}
	
	private void setVersion(String version) {
		// Each part must parse as a signed byte (-128..127), or Byte.valueOf throws
		// NumberFormatException. For example, "1.2.10" stores 1, 2 and 10, while fewer than three
		// parts throws ArrayIndexOutOfBoundsException.
		String[] versions = version.split("\\.", -1);
		
		frame[3] = Byte.valueOf(versions[0]);
		frame[4] = Byte.valueOf(versions[1]);
		frame[5] = Byte.valueOf(versions[2]);
	}
	
	private String getVersion() {
		StringBuilder sb = new StringBuilder();
		sb.append(frame[3]);
		sb.append(".");
		sb.append(frame[4]);
		sb.append(".");
		sb.append(frame[5]);
		
		return sb.toString();
	}
}
