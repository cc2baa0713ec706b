/*
 * Decodes a hardware-test reply. frame[3] holds a parameter count, followed by entries made of a
 * number byte, a size byte and that many value bytes. getList rebuilds the values into a list
 * ordered by entry number on each call, and toString prints them up to the count.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HWTestResponse extends MessageResponse {
	public HWTestResponse(MessageBase msg) {
		super(msg);
		// The status is set to 0 after the superclass constructor has run.
		this.setStatus(0);
	}

	public int getCount() {
		return frame[3];
	}

	public List<Integer> getList() {
		List<Integer> list = new ArrayList<Integer>();
		int parmSize, count, parmNo, parm, msgLength;
		int offset = 3;

		count = frame[offset];
		msgLength = this.getMessageLength();
		// A zero count returns null, not an empty list.
		if (count == 0) {
			return null;
		}
		offset++;
		// The loop stops after the entry numbered count - 1, past the message length, or when the
		// frame runs out.
		do {
			if (offset + 2 > frame.length) {
				break;
			}
			parmNo = frame[offset++];
			parmSize = frame[offset++];
			// List.add(index, value) throws when the index exceeds the size, so an entry number
			// past the current size stops decoding. Numbers arriving as 0, 1, 2 simply append.
			if (parmNo < 0 || parmNo > list.size() || parmSize < 0
					|| offset + parmSize > frame.length) {
				break;
			}
			parm = 0;
			for (int i = 0; i < parmSize; i++) {
				// Value bytes are little-endian, and each is masked to its own byte lane, so size
				// 2 with bytes 0x34, 0x12 gives 0x1234.
				parm |= ((0xFF << (i * 8)) & (frame[offset] << (i * 8)));
				offset++;
			}
			list.add(parmNo, parm);
		} while (parmNo < (count - 1) && offset < (msgLength + 1));

		return list;
	}

	@Override
	public String toString() {
		Locale locale = Locale.getDefault();
		int count = this.getCount();
		List<Integer> list = this.getList();
		Object[] objs = new Object[2];
		StringBuilder builder = new StringBuilder();

		objs[0] = count;
		for (int i = 0; i < count && i < list.size(); i++) {
			builder.append("Parameter No" + i + ": ");
			builder.append(list.get(i));
			builder.append("\r\n");
		}
		objs[1] = builder.toString();
		return String.format(locale, "Parameter Count: %1$d \r\n%2$s", objs);
	}
}
