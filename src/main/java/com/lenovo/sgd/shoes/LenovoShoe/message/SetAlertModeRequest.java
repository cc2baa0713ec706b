package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

/**
 * This class is used to set alert mode.
 * Bit 0 of byte 3 enables vibration, byte 8 enables light.
 */
public class SetAlertModeRequest extends MessageBase {

	/**
	 * Constructor.
	 */
	public SetAlertModeRequest() {
		// Length 11 gives a 13-byte frame. Only bytes 3 and 8 of the payload are set here.
		super(11);

		setMessageId(0x09);
	}

	/**
	 * Constructor.
	 * 
	 * @param mode alert mode.
	 * @param duration vibrate duration.
	 * @param interval interval.
	 * @param times times.
	 */
	public SetAlertModeRequest(Constants.ALERT_MODE mode, int duration, int interval, int times) {
		// Duration, interval and times are accepted but leave the frame unchanged.
		this();

		this.setMode(mode);
		this.setDuration(duration);
		this.setInterval(interval);
		this.setTimes(times);
	}

	private void setMode(Constants.ALERT_MODE mode) {
		// Each case first clears bit 0 of bytes 3 and 8 so an earlier mode does not linger. A null
		// mode throws NullPointerException.
		switch (mode) {
		case VIBRATE_AND_LIGHT_OFF:
			// 0~1 bit
			this.frame[3] &= (byte)0xfe;
			// 8 bit
			this.frame[8] &= (byte)0xfe;
			this.frame[8] = (byte) 0;
			break;

		case VIBRATE_ONLY:
			// 0~1 bit
			this.frame[3] &= (byte)0xfe;
			this.frame[3] |= (byte) 1;
			// 8 bit
			this.frame[8] &= (byte)0xfe;
			break;

		case LIGHT_ONLY:
			// 0~1 bit
			this.frame[3] &= (byte)0xfe;
			// 8 bit
			this.frame[8] &= (byte)0xfe;
			this.frame[8] |= (byte) 1;
			this.frame[8] = (byte) 1;
			break;

		case VIBRATE_AND_LIGHT_ON:
			// 0~1 bit
			this.frame[3] &= (byte)0xfe;
			this.frame[3] |= (byte) 1;
			// 8 bit
			this.frame[8] &= (byte)0xfe;
			this.frame[8] |= (byte) 1;
			break;

		default:
			break;
		}

	}

	// Not encoded in the frame.
	private void setDuration(int duration) {
	}

	// Not encoded in the frame.
	private void setInterval(int interval) {
	}

	// Not encoded in the frame.
	private void setTimes(int times) {
	}
}
