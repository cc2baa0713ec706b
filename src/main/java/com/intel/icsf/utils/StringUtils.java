/*
 * Formats a byte array as hex values, each followed by a space. Negative bytes print unsigned, so
 * {10, -1} gives "0x0A 0xFF ".
 */
package com.intel.icsf.utils;

public class StringUtils {
	public static String toHexString(byte[] array) {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0, size = array.length; i < size; i++) {
			 buffer.append(String.format("0x%02X ", array[i]));
		}

		return buffer.toString();
	}
}
