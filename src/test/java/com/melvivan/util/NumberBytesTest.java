/*
 * Checks that NumberBytes converts each numeric type to bytes and back without loss. Values are
 * negative or have the high bit set, so sign handling is covered. Fixed arrays prove the byte
 * order is big-endian.
 */
package com.melvivan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class NumberBytesTest {
	@Test
	public void roundTripsInBigEndianOrder() {
		assertEquals('\uFF8F', NumberBytes.bytes2Char(NumberBytes.char2Bytes('\uFF8F')));
		assertEquals(-113, NumberBytes.bytes2Short(NumberBytes.short2Bytes((short) -113)));
		assertEquals(-123456789, NumberBytes.bytes2Int(NumberBytes.int2Bytes(-123456789)));
		byte[] shifted = new byte[6];
		// The int is placed at index 2 of a 6-byte array to test the offset read.
		System.arraycopy(NumberBytes.int2Bytes(-123456789), 0, shifted, 2, 4);
		assertEquals(-123456789, NumberBytes.bytes2Int(shifted, 2));
		assertEquals(-1234567890123456789L, NumberBytes.bytes2Long(NumberBytes.long2Bytes(-1234567890123456789L)));
		assertEquals(-1.5f, NumberBytes.bytes2Float(NumberBytes.float2Bytes(-1.5f)), 0f);
		assertEquals(-2.25e300, NumberBytes.bytes2Double(NumberBytes.double2Bytes(-2.25e300)), 0d);

		// Big-endian: the most significant byte comes first.
		assertArrayEquals(new byte[] {1, 2, 3, 4}, NumberBytes.int2Bytes(0x01020304));
		// 1.0f has the IEEE 754 bits 0x3F800000, stored high byte first.
		assertArrayEquals(new byte[] {0x3F, (byte) 0x80, 0, 0}, NumberBytes.float2Bytes(1.0f));
	}

	@Test
	public void demoPrintsMinus113() throws Exception {
		// Standard output is captured and then restored in finally, so other tests keep printing
		// normally.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			NumberBytes.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// main prints -113 with no line end.
		assertEquals("-113", printed.toString());
	}
}
