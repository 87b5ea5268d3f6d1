package com.melvivan.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberBytesTest {
	@Test
	public void shortRoundTrip() {
		assertEquals(-113, NumberBytes.bytes2Short(NumberBytes.short2Bytes((short) -113)));
	}
}
