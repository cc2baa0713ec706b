/*
 * Builds the DFU-mode request, message ID 16, which encodes a LOCATION and a CODE_REGION as their
 * enum ordinals in frame[3] and frame[4]. The getters decode those bytes by indexing the enums'
 * values, so the constant order in both enums is part of the frame layout.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

import java.util.Locale;

public class DfuModeRequest extends MessageBase {

	public DfuModeRequest(Constants.LOCATION location, Constants.CODE_REGION codeRegion) {
		super(3);

		setMessageId(16);
		setLocation(location);
		setRegion(codeRegion);
	}

	@Override
	public String toString() {
		return "[DfuModeRequest]: " + super.toString() + 
				String.format(Locale.getDefault(), ", location: %1$s, region: %2$s", getLocation().toString(), getRegion().toString());
	}

	private void setLocation(Constants.LOCATION location) {
		frame[3] = (byte) location.ordinal();
	}

	private void setRegion(Constants.CODE_REGION codeRegion) {
		frame[4] = (byte) codeRegion.ordinal();
	}

	public Constants.LOCATION getLocation() {
		return Constants.LOCATION.values()[frame[3]];
	}

	private Constants.CODE_REGION getRegion() {
		return Constants.CODE_REGION.values()[frame[4]];
	}
}
