/*
 * Decodes a settings reply into a ShoeSettings holding a user profile, a mode and an alarm time,
 * read from fixed offsets of the inherited frame. getSettings builds a new object on every call,
 * and toString reuses it.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.ble.Utils.DumpByteUtil;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.LenovoShoe.ShoeSettings;
import com.lenovo.sgd.shoes.UserProfile;

import java.math.BigDecimal;
import java.util.Locale;

public class GetSettingsResponse extends MessageResponse {

	public GetSettingsResponse(MessageBase msg) {
		super(msg);
	}

	public ShoeSettings getSettings() {
		ShoeSettings settings = new ShoeSettings();
		settings.setProfile(this.getProfile());
		settings.setMode(this.getMode());
		settings.setAlarmTime(this.getAlarmTime());
		return settings;
	}

	@Override
	public String toString() {
		Locale locale = Locale.getDefault();
		Object[] objs = {this.getSettings().toString()};
		return "[GetSettingsResponse]: " + super.toString() + String.format(locale, ", %1$s", objs);
	}

	private UserProfile getProfile() {
		byte[] id = new byte[16];
		UserProfile profile = new UserProfile();
		BigDecimal bdWeight, bdHeight;

		// Bytes 20–21 hold weight in tenths as a little-endian 13-bit value, so 0xBC, 0x02 gives
		// 700, stored as 70.0. Byte 22 holds height in hundredths, so 175 becomes 1.75.
		bdWeight = new BigDecimal(((frame[21] << 8) & 0x1F00) | (frame[20] & 0x00FF));
		bdHeight = new BigDecimal(frame[22] & 0xFF);
		System.arraycopy(frame, 3, id, 0, 16);
		profile.setUserId(DumpByteUtil.arrayToHexString(id));
		// Bit 0 of byte 19 picks the GENDER constant and bits 1–7 hold the age, so 0x3D gives
		// index 1 and age 30.
		profile.setGender(Constants.GENDER.values()[frame[19] & 0x01]);
		profile.setAge((frame[19] >> 1) & 0x7F);
		profile.setWeight(bdWeight.divide(new BigDecimal(10)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
		profile.setHeight(bdHeight.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
		return profile;
	}

	private Constants.MODE getMode() {
		Constants.MODE[] modes = Constants.MODE.values();
		int index = frame[23];
		// Byte 23 is read signed, so values from 0x80 up, like any index past the enum, give null.
		return (index >= 0 && index < modes.length) ? modes[index] : null;
	}

	private int getAlarmTime() {
		// Bytes 24–25 form an unsigned little-endian 16-bit value.
		return ((frame[25] << 8) & 0xFF00) | (frame[24] & 0xFF);
	}
}
