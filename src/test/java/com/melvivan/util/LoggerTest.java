/*
 * Checks the logcat wrappers and the debug flag that switches them off, the file log and its
 * truncate or append choice, per-call timestamps, and the two hex dump formats. Robolectric's
 * ShadowLog records what reaches android.util.Log, and files go under the shadow external storage
 * directory.
 */
package com.melvivan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	@Test
	public void logsAtEachLevelOnlyWhenDebugging() {
		Logger.v("T", "v");
		Logger.d("T", "d");
		Logger.i("T", "i");
		Logger.w("T", "w");
		Logger.e("T", "e");
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T"))
			logged.add(item.type + item.msg);
		// Each wrapper logs at its own android.util.Log priority, in call order.
		assertEquals(List.of(Log.VERBOSE + "v", Log.DEBUG + "d", Log.INFO + "i", Log.WARN + "w", Log.ERROR + "e"),
				logged);

		// The flag is restored in finally so later tests find logging on again.
		Logger.setDebugFlag(false);
		try {
			// While the flag is off, every wrapper returns 0 and writes nothing.
			assertEquals(0, Logger.v("Off", "v") + Logger.d("Off", "d") + Logger.i("Off", "i")
					+ Logger.w("Off", "w") + Logger.e("Off", "e"));
			assertTrue(ShadowLog.getLogsForTag("Off").isEmpty());
		} finally {
			Logger.setDebugFlag(true);
		}
	}

	@Test
	public void writesToTheChosenLogFile() throws Exception {
		String dir = Environment.getExternalStorageDirectory() + "/logs";
		// false truncates the file; true keeps what is there.
		Logger.f(dir + "/", "a.log", false);
		assertEquals(dir + "/a.log", Logger.getLogFile());
		Logger.f("Tag", "msg");
		Logger.f("raw");
		// f(tag, msg) writes a millisecond timestamp, the tag and the message, then CRLF; f(raw)
		// writes the text with no line end.
		String text = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3} Tag msg\r\nraw";
		assertTrue(read(dir + "/a.log").matches(text));

		Logger.f(dir + "/", "a.log", true);
		// Reopening with true keeps the earlier two entries.
		assertTrue(read(dir + "/a.log").matches(text));
		Logger.f(dir + "/", "a.log", false);
		assertEquals("", read(dir + "/a.log"));

		// Later writes go to b.log, and a.log stays empty.
		Logger.setLogFile(dir + "/b.log");
		Logger.f("moved");
		assertEquals("moved", read(dir + "/b.log"));
		assertEquals("", read(dir + "/a.log"));
	}

	@Test
	public void timestampAppendsOneNumberLinePerCall() {
		String path = Environment.getExternalStorageDirectory() + "/times.txt";
		// Each call appends one line holding a non-negative number.
		Logger.timestamp(path);
		Logger.timestamp(path);
		List<String> lines = FileUtils.readFile(path);
		assertEquals(2, lines.size());
		for (String line : lines)
			assertTrue(Double.parseDouble(line) >= 0);
	}

	@Test
	public void hexDumpsPadAndStopAtTheEndIndex() {
		byte[] bytes = {0x0a, (byte) 0xff, 0, 1, 2};
		assertEquals("0a", Logger.getHexString((byte) 0x0a));
		// The byte[] form writes two lowercase digits and a space for each byte, including the
		// last.
		assertEquals("0a ff 00 01 02 ", Logger.getHexString(bytes));
		// The end index is exclusive: 1 to 3 covers only 0xff and 0x00.
		assertEquals("ff 00 ", Logger.getHexString(bytes, 1, 3));
		assertEquals("0aff000102", HMACMD5.getHexString(bytes));
		assertEquals("ff00", HMACMD5.getHexString(bytes, 1, 3));
	}
}
