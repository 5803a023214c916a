package com.ibm.ccw.comm;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes bytes as a hex dump: each line the offset, up to 16 bytes in hex and their printable
 * characters.
 */
public class HexDump {

	/**
	 * Dumps data from index on; the offset shown for data[i] is offset + i. Null data writes
	 * nothing.
	 */
	public static void dump(byte[] data, long offset, Writer out, int index) throws IOException {
		if (data == null) {
			return;
		}
		for (int line = index; line < data.length; line += 16) {
			StringBuilder hex = new StringBuilder();
			StringBuilder text = new StringBuilder();
			for (int i = line; i < line + 16 && i < data.length; i++) {
				hex.append(String.format("%02X ", data[i]));
				text.append(data[i] >= 0x20 && data[i] < 0x7F ? (char) data[i] : '.');
			}
			out.write(String.format("%08X %-48s %s%n", offset + line, hex, text));
		}
	}
}
