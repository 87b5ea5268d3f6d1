package com.melvivan.util;

public class Initializer {
	public static void initTouchProps() {
		// Defaults are written only when the file is first created, so an existing file keeps its
		// own ports.
		if (!FileUtils.isFileExist(Constants.FILE_TOUCH_PROPS)) {
			FileUtils.createDir(Constants.C_DIR_ETC);
			boolean ret = FileUtils.createFile(Constants.FILE_TOUCH_PROPS);
			if (ret) {
				Properties.setProperty(Constants.FILE_TOUCH_PROPS, "touch.service.control.port", String.valueOf(7891));
				Properties.setProperty(Constants.FILE_TOUCH_PROPS, "touch.service.data.port", String.valueOf(7890));
			}
        }
	}
}
