/*
 * Decodes a sports-data reply into per-day DailyData records. The payload starts at frame[3] and
 * is a 2-byte packed date followed by sessions. Each session is a type byte, 4-byte start and end
 * times and a payload whose size depends on the type, and another packed date follows each session
 * when bytes remain. Consecutive sessions with an equal date share one DailyData, whose step and
 * distance totals sum only its walk and run sessions. A date change or the end of the data closes
 * the record.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.DataModel.DailyData;
import com.lenovo.sgd.DataModel.SportsData;
import com.lenovo.sgd.DataModel.climb;
import com.lenovo.sgd.DataModel.jump;
import com.lenovo.sgd.DataModel.running;
import com.lenovo.sgd.DataModel.walkout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GetSportsDataResponse<T extends SportsData> extends
		MessageResponse {
	public GetSportsDataResponse(MessageBase msg) {
		super(msg);
	}

	public ArrayList<DailyData> getList() {
		// length counts payload bytes from offset 3 and is clipped to the frame, so offset - 3 is
		// always the number of bytes consumed and every bound check below compares it with length.
		int length = Math.min(getMessageLength() - 1, frame.length - 3), offset = 3; /* offset = 3 */
		ArrayList<DailyData> list = new ArrayList<DailyData>();
		DailyData record = null;
		ArrayList<DailyData.session> sList = null;
		Date cur_date = null, next_date = null;
		int step = 0, distance = 0;

		// With fewer than three payload bytes there is no room for a date plus a type byte, so
		// record stays null, the loop is skipped and an empty list is returned.
		if (length > 2) {/* first record */
			cur_date = parseDate(offset);
			offset += 2; /* Record.date skip 2Bytes */

			record = new DailyData();
			step = distance = 0;
			sList = new ArrayList<DailyData.session>();
		}

		while (record != null && offset - 3 < length) {
			SportsData.ACTIVITY_TYPE type = parseType(offset);
			// A session needs 9 header bytes plus its payload. An unknown type or a truncated
			// session ends decoding but keeps the day collected so far. Example: a walk whose type
			// byte sits at consumed count 2 needs 2 + 9 + 12 = 23 ≤ length.
			if (type == null || offset + 9 + payloadSize(type) - 3 > length) {
				if (!sList.isEmpty()) {
					record.setStep(step);
					record.setDistance(distance);
					record.setSessions(sList);
					list.add(record);
				}
				break;
			}
			record.setDate(cur_date);
			DailyData.session sRecord = record.new session();
			offset++;
			sRecord.setStarttime(parseStartTime(offset));
			offset += 4;
			sRecord.setEndtime(parseEndTime(offset));
			offset += 4;
			// Each case advances offset by the same count payloadSize reported for the bound check
			// above, and only WALK_OUT and RUN add to the day's totals.
			switch (type) {
			case WALK_OUT: {
				walkout walkoutRecord = this.parseWalkOut(offset);
				sRecord.setRecord(walkoutRecord);
				step += walkoutRecord.getStep();
				distance += walkoutRecord.getDistance();
				offset += 12;
			}
				break;
			case RUN: {
				running runningRecord = this.parseRunning(offset);
				sRecord.setRecord(runningRecord);
				step += runningRecord.getStep();
				distance += runningRecord.getDistance();
				offset += 12;
			}
				break;
			case CLIMB: {
				climb climbRecord = this.parseClimb(offset);
				sRecord.setRecord(climbRecord);
				offset += 4;
			}
				break;
			case JUMP: {
				jump jumpRecord = this.parseJump(offset);
				sRecord.setRecord(jumpRecord);
				offset += 6;
			}
				break;
			default:
				continue;
			}
			sList.add(sRecord);
			// A date read after a session belongs to the next session. When it differs from
			// cur_date, the finished day is stored and a new DailyData starts with zeroed totals
			// and an empty session list.
			if (offset - 3 + 2 <= length) {
				next_date = parseDate(offset);
				offset += 2;
				if (!cur_date.equals(next_date)) {
					record.setStep(step);
					record.setDistance(distance);
					record.setSessions(sList);
					list.add(record);

					cur_date = next_date;
					record = new DailyData();
					step = distance = 0;
					sList = new ArrayList<DailyData.session>();
				}
			}
			// When the payload ends exactly here, the open day is stored. After a date change its
			// list is empty, so a trailing date on its own adds nothing. Example: date (2) + one
			// walk session (21) + date (2) ends with consumed count 25.
			if (offset - 3 == length && !sList.isEmpty()) {
				record.setStep(step);
				record.setDistance(distance);
				record.setSessions(sList);
				list.add(record);
			}
		}
		return list;
	}

	private String getTag() {
		return new StringBuilder().append(this.getClass().getSimpleName())
				.append("_").append(this.hashCode()).toString();
	}

	@Override
	public String toString() {
		Locale locale = Locale.getDefault();
		StringBuilder builder = new StringBuilder();
		Object[] objs = new Object[1];

		for (int i = 0; i < this.getList().size(); i++) {
			builder.append("[record" + i + "]: "
					+ this.getList().get(i).toString());
		}
		objs[0] = builder.toString();
		return "[SyncSportsDataResponse]: " + super.toString()
				+ String.format(locale, ", %1$s ", objs);
	}

	/**
	 * date format: YY-MM-DD
	 */
	private Date parseDate(int offset) {
		// yy resolves the two-digit year within SimpleDateFormat's century window. The parser is
		// lenient by default, so an out-of-range month or day rolls over instead of failing, and a
		// ParseException returns null.
		SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd",
				Locale.getDefault());
		int year, month, day;
		Date date;

		year = frame[offset] & 0x7F; /* bits6-0 of byte0 -> D6~D0 of year */
		// Example: bit 7 of byte 0 set and low bits 011 in byte 1 give month 1 | 6 = 7.
		month = ((frame[offset] & 0x80) >> 7) /* bit7 of byte0 -> D0 of month */
				| ((frame[offset + 1] & 0x07) << 1); /*
													 * bits2-0 of byte1 -> D1~D3
													 * of month
													 */
		day = (frame[offset + 1] & 0xF8) >> 3; /* bits3-7 of byte1 -> day */

		try {
			date = format.parse(new StringBuilder().append(year).append("-")
					.append(month).append("-").append(day).toString());
		} catch (ParseException e) {
			e.printStackTrace();
			date = null;
		}

		return date;
	}

	/**
	 * Step, distance, altitude and the start and end times share this layout: four bytes, least
	 * significant first.
	 */
	private long parseStep(int offset) {
		long step = 0;

		step = (frame[offset] & 0xFF) | ((frame[offset + 1] << 8) & 0xFF00)
				| ((frame[offset + 2] << 16) & 0xFF0000)
				| ((frame[offset + 3] << 24) & 0xFF000000);
		return step;
	}

	private long parseDistance(int offset) {
		long distance = 0;

		distance = (frame[offset] & 0xFF) | ((frame[offset + 1] << 8) & 0xFF00)
				| ((frame[offset + 2] << 16) & 0xFF0000)
				| ((frame[offset + 3] << 24) & 0xFF000000);
		return distance;
	}

	private long parseAltitude(int offset) {
		long altitude = 0;

		altitude = (frame[offset] & 0xFF)
				| ((frame[offset + 1] << 8) & 0xFF00)
				| ((frame[offset + 2] << 16) & 0xFF0000)
				| ((frame[offset + 3] << 24) & 0xFF000000);
		return altitude;
	}

	/* parse total count of current segment */
	private int parseSegmentCount(int offset) {
		int count = 0;
		count = (frame[offset] & 0xFF) | ((frame[offset + 1] << 8) & 0xFF00);
		return count;
	}

	/* parse current segment No. */
	private int parseSegmentNo(int offset) {
		int num = 0;
		num = (frame[offset] & 0xFF) | ((frame[offset + 1] << 8) & 0xFF00);
		return num;
	}

	private int parseStartTime(int offset) {
		int starttime = 0;

		starttime = (frame[offset] & 0xFF)
				| ((frame[offset + 1] << 8) & 0xFF00)
				| ((frame[offset + 2] << 16) & 0xFF0000)
				| ((frame[offset + 3] << 24) & 0xFF000000);
		return starttime;
	}

	private int parseEndTime(int offset) {
		int endtime = 0;

		endtime = (frame[offset] & 0xFF) | ((frame[offset + 1] << 8) & 0xFF00)
				| ((frame[offset + 2] << 16) & 0xFF0000)
				| ((frame[offset + 3] << 24) & 0xFF000000);
		return endtime;
	}

	private SportsData.ACTIVITY_TYPE parseType(int offset) {
		SportsData.ACTIVITY_TYPE[] types = SportsData.ACTIVITY_TYPE.values();
		// The type byte is read unsigned as an ACTIVITY_TYPE ordinal. Any value past the last
		// constant gives null, which ends getList.
		int index = frame[offset] & 0xFF;
		return index < types.length ? types[index] : null;
	}

	/**
	 * These counts must match how far getList's switch advances offset and how many bytes the
	 * matching parse helper reads.
	 */
	private int payloadSize(SportsData.ACTIVITY_TYPE type) {
		switch (type) {
		case WALK_OUT:
		case RUN:
			return 12;
		case CLIMB:
			return 4;
		case JUMP:
			return 6;
		default:
			return 0;
		}
	}

	/**
	 * WALK_OUT and RUN share one layout: step, distance and altitude as consecutive 4-byte fields.
	 */
	private walkout parseWalkOut(int offset) {
		walkout walkoutRecord = new walkout();
		walkoutRecord.setStep(parseStep(offset));
		walkoutRecord.setDistance(parseDistance(offset + 4));
		walkoutRecord.setAltitude(parseAltitude(offset + 8));
		return walkoutRecord;
	}

	private running parseRunning(int offset) {
		running runningRecord = new running();
		runningRecord.setStep(parseStep(offset));
		runningRecord.setDistance(parseDistance(offset + 4));
		runningRecord.setAltitude(parseAltitude(offset + 8));
		return runningRecord;
	}

	private climb parseClimb(int offset) {
		climb climbRecord = new climb();
		climbRecord.setAltitude(parseAltitude(offset));
		return climbRecord;
	}

	private jump parseJump(int offset) {
		jump jumpRecord = new jump();
		int times = 0, max_height = 0, min_height = 0;

		// The jump payload is a 4-byte little-endian count followed by one unsigned byte each for
		// maximum and minimum height.
		times = (frame[offset] & 0xFF) | ((frame[offset + 1] << 8) & 0xFF00)
				| ((frame[offset + 2] << 16) & 0xFF0000)
				| ((frame[offset + 3] << 24) & 0xFF000000);
		max_height = frame[offset + 4] & 0xFF;
		min_height = frame[offset + 5] & 0xFF;
		jumpRecord.setTimes(times);
		jumpRecord.setMaxHeight(max_height);
		jumpRecord.setMinHeight(min_height);
		return jumpRecord;
	}
}
