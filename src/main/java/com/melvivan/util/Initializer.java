/*
 * Creates the touch properties file when it is missing and seeds it with the control and data port
 * numbers, only after createFile succeeds; an existing file stays unchanged.
 */
package com.melvivan.util;

public class Initializer {
	public static void initTouchProps() {
		if (!FileUtils.isFileExist(Constants.FILE_TOUCH_PROPS)) {
			FileUtils.createDir(Constants.C_DIR_ETC);
			if (FileUtils.createFile(Constants.FILE_TOUCH_PROPS)) {
				Properties.setProperty(Constants.FILE_TOUCH_PROPS, Constants.NAME_TOUCH_SERVICE_CONTROL_PORT, String.valueOf(Constants.PORT_TOUCH_SERVICE_CONTROL));
				Properties.setProperty(Constants.FILE_TOUCH_PROPS, Constants.NAME_TOUCH_SERVICE_DATA_PORT, String.valueOf(Constants.PORT_TOUCH_SERVICE_DATA));
			}
        }
	}
}
