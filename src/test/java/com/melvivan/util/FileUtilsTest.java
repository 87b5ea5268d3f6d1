/*
 * Runs FileUtils, Properties, Initializer and SDCardUtils under Robolectric against the shadow
 * external storage directory. Each test checks both the success path and the soft failures: false,
 * null or 0 where a file or folder is missing. It also covers where getDeviceLocalBinfileName
 * looks first and how the storage state changes the reported card paths.
 */
package com.melvivan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric supplies Environment and the shadow storage directory these paths are built on.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
	private static ByteArrayInputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	@Test
	public void createsChecksAndDeletesFiles() {
		String dir = Environment.getExternalStorageDirectory() + "/a/b";
		assertTrue(FileUtils.createDir(dir));
		// Creating a folder that already exists still returns true.
		assertTrue(FileUtils.createDir(dir));
		assertTrue(FileUtils.createFile(dir + "/f"));
		// As with folders, an existing file counts as success.
		assertTrue(FileUtils.createFile(dir + "/f"));
		assertTrue(FileUtils.isFileExist(dir + "/f"));
		// createFile does not create missing parent folders, so this fails.
		assertFalse(FileUtils.createFile(dir + "/missing/f"));

		assertTrue(FileUtils.deleteFile(dir + "/f"));
		assertFalse(FileUtils.isFileExist(dir + "/f"));
		// Deleting a file that is already gone still returns true.
		assertTrue(FileUtils.deleteFile(dir + "/f"));
		// A missing file gives 0 length, a null list and 0 lines, and no exception.
		assertEquals(0L, FileUtils.getFileLength(dir + "/f"));
		assertNull(FileUtils.readFile(dir + "/f"));
		assertEquals(0, FileUtils.getFileTotalLines(dir + "/f"));
	}

	@Test
	public void writesAndReadsFiles() {
		String dir = Environment.getExternalStorageDirectory() + "/w/";
		// The folder path ends with a slash because the file name is appended to it. readFile
		// returns the lines without their line ends.
		assertTrue(FileUtils.writeFromInputStream(dir, "s.txt", stream("one\ntwo\n")));
		assertEquals(List.of("one", "two"), FileUtils.readFile(dir + "s.txt"));
		assertEquals(2, FileUtils.getFileTotalLines(dir + "s.txt"));

		// This overload returns the written File, and the "in/" folder is created for it.
		File file = FileUtils.writeFile(dir + "in/", "i.txt", stream("in"));
		assertEquals(List.of("in"), FileUtils.readFile(file.getPath()));
		assertTrue(FileUtils.writeFile(dir + "bytes/", "b.txt", "bytes".getBytes()));
		assertEquals(5L, FileUtils.getFileLength(dir + "bytes/b.txt"));
		// A second write replaces the content: 5 bytes become 1, so only "b" is read back.
		assertTrue(FileUtils.writeFile(dir + "bytes/", "b.txt", "b".getBytes()));
		assertEquals(List.of("b"), FileUtils.readFile(dir + "bytes/b.txt"));

		// The last argument chooses append (true) or overwrite (false).
		assertTrue(FileUtils.writeFile(dir + "t.txt", "x\n", false));
		assertTrue(FileUtils.writeFile(dir + "t.txt", "y\n", true));
		assertEquals(List.of("x", "y"), FileUtils.readFile(dir + "t.txt"));
		assertTrue(FileUtils.writeFile(dir + "t.txt", "z\n", false));
		assertEquals(List.of("z"), FileUtils.readFile(dir + "t.txt"));
		// This form does not create the folder.
		assertFalse(FileUtils.writeFile(dir + "none/t.txt", "x", false));
	}

	@Test
	public void findsABinFileInDownloadsThenOnTheSdCard() {
		// Storage is marked as mounted before any paths are looked up, as in the last test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		// A folder that does not exist gives null.
		assertNull(FileUtils.listFile(sdcard + "/missing", "melvivan_pro", "bin"));
		FileUtils.writeFile(sdcard + "/", "melvivan_pro_1.bin", new byte[1]);
		FileUtils.writeFile(sdcard + "/", "melvivan_pro_1.txt", new byte[1]);
		// Only a name with the prefix and the "bin" extension matches, so the .txt file is
		// skipped.
		assertEquals(sdcard + "/melvivan_pro_1.bin", FileUtils.listFile(sdcard, "melvivan_pro", "bin"));
		assertNull(FileUtils.listFile(sdcard, "melvivan_blue", "bin"));

		// Download holds no match yet, so the file on the card is found.
		assertEquals(sdcard + "/melvivan_pro_1.bin", FileUtils.getDeviceLocalBinfileName("melvivan_pro"));
		FileUtils.writeFile(Constants.C_DIR_DOWNLOAD + "/", "melvivan_pro_2.bin", new byte[1]);
		// Once Download holds a match, it is returned ahead of the card's file.
		assertEquals(Constants.C_DIR_DOWNLOAD + "/melvivan_pro_2.bin", FileUtils.getDeviceLocalBinfileName("melvivan_pro"));
		assertNull(FileUtils.getDeviceLocalBinfileName("melvivan_blue"));
	}

	@Test
	public void propertiesKeepOtherKeysAndFailSoftly() {
		String path = Environment.getExternalStorageDirectory() + "/p.props";
		// The file must exist first; setProperty on a missing path returns false.
		FileUtils.createFile(path);
		assertTrue(Properties.setProperty(path, "a", "1"));
		// Setting b keeps a, so the file is updated and not rewritten with only the new key.
		assertTrue(Properties.setProperty(path, "b", "2"));
		assertEquals("1", Properties.getProperty(path, "a"));
		assertEquals("2", Properties.getProperty(path, "b"));
		assertNull(Properties.getProperty(path, "c"));

		assertFalse(Properties.setProperty(path + ".missing", "a", "1"));
		assertNull(Properties.getProperty(path + ".missing", "a"));
	}

	@Test
	public void initTouchPropsWritesDefaultPortsOnce() {
		FileUtils.deleteFile(Constants.FILE_TOUCH_PROPS);
		// Deletes the etc folder as well, so initTouchProps has to create it again.
		FileUtils.deleteFile(Constants.C_DIR_ETC);
		Initializer.initTouchProps();
		// The defaults written are 7890 for the data port and 7891 for the control port.
		assertEquals("7890", Properties.getProperty(Constants.FILE_TOUCH_PROPS, Constants.NAME_TOUCH_SERVICE_DATA_PORT));
		assertEquals("7891", Properties.getProperty(Constants.FILE_TOUCH_PROPS, Constants.NAME_TOUCH_SERVICE_CONTROL_PORT));

		Properties.setProperty(Constants.FILE_TOUCH_PROPS, Constants.NAME_TOUCH_SERVICE_DATA_PORT, "1234");
		// A second call leaves the existing file alone, so the edited 1234 survives.
		Initializer.initTouchProps();
		assertEquals("1234", Properties.getProperty(Constants.FILE_TOUCH_PROPS, Constants.NAME_TOUCH_SERVICE_DATA_PORT));
	}

	@Test
	public void sdCardPathsFollowTheStorageState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		// When storage is mounted, both paths are the external storage directory.
		assertEquals(sdcard, SDCardUtils.getInternalSDCardPath());
		assertEquals(sdcard, SDCardUtils.getExtraSDCardPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// When storage is unmounted, the internal path is null.
		assertNull(SDCardUtils.getInternalSDCardPath());
	}
}
