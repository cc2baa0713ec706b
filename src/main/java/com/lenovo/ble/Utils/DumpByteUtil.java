/*
 * Formats byte arrays as hex text for logging and parses hex strings back into bytes:
 * arrayToHexString gives a one-line list, dumpByteArray a multi-line dump with addresses and a
 * character column, and hexStringToByte with toByte converts back. All methods are static and
 * share no state.
 */
package com.lenovo.ble.Utils;

import android.text.TextUtils;

public class DumpByteUtil {
	/**
	 * Byte[] 转为16进制的字符串打印
	 * 
	 * @param binaryArray
	 * @return
	 */
	public static String arrayToHexString(byte[] binaryArray) {
		// Null and empty arrays both give "[None]"; {0x0A, (byte)0xFF} gives "[ 0A FF ]".
		if (binaryArray != null && binaryArray.length > 0) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("[ ");
			for (int i = 0; i < binaryArray.length; i++) {
				buffer.append(String.format("%02X", binaryArray[i]));
				buffer.append(" ");
			}
			buffer.append("]");
			return buffer.toString();
		} else {
			return "[None]";
		}
	}


	/**
	 * 打印硬件上报的原始数据
     *
     * @param buffer
	 * @return
	 */
	public static String dumpByteArray(byte[] buffer, int from, int size) {
		StringBuilder byteStrings = new StringBuilder();
		StringBuilder strings = new StringBuilder();
		// address counter starts at the requested offset, before clamping
		int l = from;

		if (buffer == null) {
			buffer = new byte[0];
		}

		if (size < 0) {
			size = 0;
		}
		if (from < 0) {
			from = 0;
		}

		// After clamping, the dump never reads beyond the array; a from past the end moves to the
		// last byte.
		if (from >= buffer.length && buffer.length > 0) {
			from = buffer.length - 1;
		}

		if (from + size > buffer.length) {
			if (buffer.length - from < 0) {
				size = 0;
			} else {
				size = buffer.length - from;
			}
		}

		int n = from + size;
		// Every 16th address starts a row with a four-digit hex address, and every 4th adds a gap;
		// from=0 begins "0000  ".
		for (int i = from; i < n; i++, l++) {
			// dump address
			if ((l % 16) == 0) {
				if (l > 0)
					byteStrings.append("     " + strings.toString());

				// dump address
				if (l > 0) {
					byteStrings.append(String.format("\n%1$04x ", l));
					strings.setLength(0);
				} else {
					byteStrings.append(String.format("%1$04x ", l));
				}
			}
			// space
			if ((l % 4) == 0) {
				byteStrings.append(String.format("%1$s", " "));
			}

			// byte
			byteStrings.append(String.format("%1$x",
					(buffer[i] & 0xf0) >> 4));
			byteStrings.append(String.format("%1$x", (buffer[i] & 0xf)));

			if (TextUtils.isGraphic((char) buffer[i]) || buffer[i] == 0x20) // 0x20为空格
				strings.append((char) buffer[i]);
			else
				strings.append('.');
		}

		// Writes the character column of the last row.
		if (strings.length() > 0)
			byteStrings.append("     " + strings.toString());

		return byteStrings.toString();
	}
	
	//十六进制字符串转为字节数组
	public static byte[] hexStringToByte(String hex) {
		// An odd trailing character is ignored; upper-casing lets toByte match lowercase. "1f"
		// gives 1<<4 | 15 = 0x1F.
		int len = (hex.length() / 2);
		byte[] result = new byte[len];
		char[] achar = hex.toUpperCase().toCharArray();
		for (int i = 0; i < len; i++) {
			int pos = i * 2;
			result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
		}
		return result;
	}

	private static byte toByte(char c) {
		byte b = (byte) "0123456789ABCDEF".indexOf(c);
		return b;
	}
}
