/*
 * Decodes the status byte frame[3] of a dynamic-message reply into a new ShoeDynamicMessage on
 * each getMessage call. Bit 0 selects the YUEDONG_MODE constant, and bit 1 drives the LIGHT_STATUS
 * lookup.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.LenovoShoe.ShoeDynamicMessage;

public class GetShoesDynamicMessageResponse<T extends ShoeDynamicMessage>
		extends MessageResponse {

	public GetShoesDynamicMessageResponse(MessageBase msg) {
		super(msg);
	}

	public ShoeDynamicMessage getMessage() {
		ShoeDynamicMessage message = new ShoeDynamicMessage();
		message.setLightState(getLightStatus());
		message.setYuedongMode(getYueDongMode());
		return message;
	}

	public Constants.LIGHT_STATUS getLightStatus() {
		Constants.LIGHT_STATUS[] states = Constants.LIGHT_STATUS.values();
		// Masking with 0x02 leaves index at 0 or 2, so with bit 1 set this needs at least three
		// LIGHT_STATUS constants to avoid null.
		int index = frame[3] & 0x02;
		return index < states.length ? states[index] : null;
	}

	public Constants.YUEDONG_MODE getYueDongMode() {
		// The index is 0 or 1, so YUEDONG_MODE must have at least two constants.
		return Constants.YUEDONG_MODE.values()[frame[3] & 0x01];
	}

}
