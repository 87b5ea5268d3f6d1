/*
 * Checks HMACMD5.ComputeHash against known HMAC-MD5 test vectors and HMACMD5.md5 against the MD5
 * of "abc". The results are compared through getHexString.
 */
package com.melvivan.util;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class HMACMD5Test {
	/**
	 * Builds a key of length copies of one byte, as the vectors need.
	 */
	private static byte[] filled(int length, int value) {
		byte[] bytes = new byte[length];
		Arrays.fill(bytes, (byte) value);
		return bytes;
	}

	@Test
	public void computesRfc2202VectorsAndMd5() {
		// A 16-byte key of 0x0b fits within one block and is used as it is.
		assertEquals("9294727a3638bb1c13f48ef8158bfc9d", HMACMD5.getHexString(
				HMACMD5.ComputeHash(filled(16, 0x0b), "Hi There".getBytes(StandardCharsets.US_ASCII))));
		// A key longer than the 64-byte block is hashed first.
		assertEquals("6b1ab7fe4bd7bf8f0b62e6ce61b9d0cd", HMACMD5.getHexString(HMACMD5.ComputeHash(filled(80, 0xaa),
				"Test Using Larger Than Block-Size Key - Hash Key First".getBytes(StandardCharsets.US_ASCII))));
		// getHexString gives lowercase hex with no separators: 16 bytes give 32 characters.
		assertEquals("900150983cd24fb0d6963f7d28e17f72",
				HMACMD5.getHexString(HMACMD5.md5("abc".getBytes(StandardCharsets.US_ASCII))));
	}
}
