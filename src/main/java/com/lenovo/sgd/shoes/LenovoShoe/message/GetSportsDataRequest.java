package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetSportsDataRequest extends MessageBase {
	public GetSportsDataRequest(Date start_date, Date end_date) {
		super(0x01);
		this.setMessageId(0x08);
	}

	@Override
	public String toString() {
		return "[SyncSportsDataRequest]: " + super.toString();
	}

	/**
	 * date format: YY-MM-DD HH:MM:SS
	 */
	private void setDateTime(int offset, Date date) {
		// "yy" keeps the year to two digits so it fits the 7-bit field.
		SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
		String[] arrDateTime = format.format(date).split(" ");
		String[] arrDate = arrDateTime[0].split("-");
		String[] arrTime = arrDateTime[1].split(":");

		// Each setter keeps the other field's bits, so year, month and day can be written in any
		// order.
		setYear(offset, new Integer(arrDate[0]));
		setMonth(offset, new Integer(arrDate[1]));
		setDay(offset + 1, new Integer(arrDate[2]));

		setHour(offset + 2, new Integer(arrTime[0]));
		setMinute(offset + 3, new Integer(arrTime[1]));
		setSecond(offset + 4, new Integer(arrTime[2]));
	}

	/**
	 * This reverses setDateTime. Example: 0x90, 0xA2 gives year 16, month 5, day 20.
	 */
	private String getDateTime(int offset) {
		StringBuilder builder = new StringBuilder();

		builder.append(frame[offset] & 0x7F).append("-");
		builder.append(((frame[offset + 1] << 1) & 0x0E)
				| ((frame[offset] >> 7) & 0x01)).append("-");
		builder.append((frame[offset + 1] >> 3) & 0x1F).append(" ");
		builder.append((frame[offset + 2]) & 0x1F).append(":");
		builder.append((frame[offset + 3]) & 0x3F).append(":");
		builder.append((frame[offset + 4]) & 0x3F);

		return builder.toString();
	}

	private void setYear(int offset, int year) {
		frame[offset] &= 0x80; /* clear all bits except the MSB(D7) */
		frame[offset] |= 0x7F & year; /* only copy 7 bits of from year */
	}

	private void setMonth(int offset, int month) {
		frame[offset] &= 0x7F; /* clear the MSB(D7) */
		frame[offset] |= (0x01 & month) << 7; /* month(D0) -> mon_h(D7) */

		frame[offset + 1] &= 0xF8; /* clear 3 lowest bits */
		frame[offset + 1] |= (0x0E & month) >> 1; /* month(D1~D3) -> mon_l */
	}

	private void setDay(int offset, int day) {
		frame[offset] &= 0x07; /* keep D0~D2, 0x07 = [00000111] */
		frame[offset] |= (0x1F & day) << 3; /* copy 5 bits of day -> D3~D7 */
	}

	private void setHour(int offset, int hour) {
		frame[offset] &= 0xE0; /* 0xE0 = [11100000] */
		frame[offset] |= hour; /* hour goes to low bits D0~D4 */
	}

	private void setMinute(int offset, int minute) {
		frame[offset] &= 0xC0; /* 0xC0 = [11000000] */
		frame[offset] |= minute; /* minute goes to low bits D0~D5 */
	}

	private void setSecond(int offset, int second) {
		frame[offset] &= 0xC0; /* 0xC0 = [11000000] */
		frame[offset] |= second; /* second goes to low bits D0~D5 */
	}
}
