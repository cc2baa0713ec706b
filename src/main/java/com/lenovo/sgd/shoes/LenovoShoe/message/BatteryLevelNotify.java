/*
 * Decodes a battery notification frame. Byte 3 indexes LOCATION, byte 4 is the percentage and byte
 * 5 indexes BATTERY_STATUS. The constructor stores byte 6 as the response status.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

import java.util.Locale;

public class BatteryLevelNotify extends MessageResponse {

	public BatteryLevelNotify(MessageBase msg) {
		super(msg);
		
		setStatus(frame[6]);
	}
	
	public Constants.LOCATION getLocation() {
		return Constants.LOCATION.values()[frame[3]];
	}
	
	public int getPercentage() {
		// This is a signed byte cast, so a raw 0xFF reads as -1, not 255.
		return (int)frame[4];
	}
	
	public Constants.BATTERY_STATUS getBatteryStatus() {
		return Constants.BATTERY_STATUS.values()[frame[5]];
	}
	
	@Override
	public String toString() {		
		return "[BatteryLevelNotify]: " + super.toString() + 
			   String.format(Locale.getDefault(), ", location: %1$s, percentage: %2$d, battStatus: %3$s", getLocation().toString(), getPercentage(), getBatteryStatus().toString());
	}
}
