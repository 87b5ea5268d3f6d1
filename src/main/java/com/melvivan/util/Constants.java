/*
 * Holds shared constants: package and process names, directory and file paths on external storage
 * and under /data/local/tmp, shell command strings, local service port numbers, and small state
 * and index codes. Paths are built by concatenation, so trailing slashes matter: each directory
 * constant either ends in '/' or the piece joined after it starts with one. The external storage
 * path and the values built from it are computed at run time. PROCESS_TOUCH is read through the
 * INDEX_PROCESS_TOUCH_* values.
 */
package com.melvivan.util;

import android.os.Environment;

public class Constants
{
	
		public static final String VERSION_TOUCH="2.01.21";
		public static final String PACKAGE_NAME="com.melvivan";
		public static final String PACKAGE_NAME_TOUCH=PACKAGE_NAME+".touch";
		public static final String ACTIVITY_TOUCH = "com.melvivan.touch.ui.DragFloatActivity";
		
		public static final int BUILD_VERSION_CODES_LOLLIPOP=Integer.MIN_VALUE;
		
		public static final int MAX_ERRORS = 32;	
		public static final long DELAY_WRITE_LE = 30L;
		public static final int MAX_NOTIFICATIONS = 30;
		public static final int STATE_NONE = 0;
		/**
		 * Same text as DIR_DATA_LOCAL_TMP_HTOUCH, but the two are separate literals, so changing
		 * one does not change the other.
		 */
		public static final String C_DIR_MELVIVAN_MAGIC = "/data/local/tmp/.melvivan/";
		public static final int RETRY_TIMES = 3;
		
		/**
		 * Unlike the literal constants, which the compiler inlines into callers, this value and
		 * every path built from it are not compile-time constants. They are evaluated when
		 * Constants is first initialized, by asking Environment for the external storage
		 * directory; if that returns "/sdcard", C_ROOTDIR becomes "/sdcard/melvivan".
		 */
		public static final String C_SDCARD = Environment.getExternalStorageDirectory().getPath();
		public static final String C_ROOTDIR = C_SDCARD + "/melvivan";
		public static final String C_DIR_SCREENSHOT = C_ROOTDIR + "/screenshots/";
		/**
		 * C_DIR_ETC and C_DIR_DOWNLOAD have no trailing '/', unlike C_DIR_SCREENSHOT, so
		 * FILE_TOUCH_PROPS adds one itself; FileUtils.writeFromInputStream needs a subPath that
		 * already ends in '/'.
		 */
		public static final String C_DIR_ETC = C_ROOTDIR + "/etc";
		public static final String C_DIR_DOWNLOAD = C_ROOTDIR + "/downloads";
		public static final String FILE_TOUCH_PROPS = C_DIR_ETC + "/touch.props";
		public static final String DIR_DATA_LOCAL_TMP_HTOUCH = "/data/local/tmp/.melvivan/";
		public static final String NAME_LOCAL_SOCKET_TOUCH = PACKAGE_NAME_TOUCH+".service";
		public static final String ECHO_SERVER="com.melvivan.touch.EchoServer";
		/**
		 * The directory already ends in '/', giving "/data/local/tmp/.melvivan/.htouch".
		 */
		public static final String C_DIR_SCREEN_MAGIC = DIR_DATA_LOCAL_TMP_HTOUCH +".htouch";
		public static final String FILE_TOUCH = "htouch";
		public static final String FILE_TOUCH_JAR = "htouch.jar";
		/**
		 * Shell line that sets CLASSPATH to "/data/local/tmp/.melvivan/htouch.jar" and
		 * ANDROID_DATA to the directory, and ignores SIGHUP via trap so the process outlives the
		 * launching shell. It then execs app_process to run ECHO_SERVER with argument 0, with all
		 * output discarded and the whole command put in the background by the trailing &.
		 */
		public static final String COMMAND_TOUCH_SERVICE="export CLASSPATH="+DIR_DATA_LOCAL_TMP_HTOUCH+FILE_TOUCH_JAR+";export ANDROID_DATA="+DIR_DATA_LOCAL_TMP_HTOUCH+";trap \"\" HUP;exec app_process "+DIR_DATA_LOCAL_TMP_HTOUCH+" "+ECHO_SERVER+" 0"+" > /dev/null 2>&1 &";
		public static final String METHOD_GET_INSTANCE = "getInstance";
		public static final String NAME_TOUCH_SERVICE_DATA_PORT="touch.service.data.port";
		public static final String NAME_TOUCH_SERVICE_CONTROL_PORT="touch.service.control.port";
		public static final String TOUCH_FILE_TAG = "htouch";
		
		public static final String NOTIFICATION_SMALL_ICON = "hj_launcher";
		/**
		 * Both broadcast commands end in a space, so the caller appends the extra value directly:
		 * a string message here, and an integer action type for the next command.
		 */
		public static final String COMMAND_TOUCH_NOTIFACATION = "am broadcast -a com.melvivan.action.TOUCH_NOTIFACATION --es com.melvivan.extra.MESSAGE ";
		public static final String COMMAND_TOUCH_ACTION_CHANGED = "am broadcast -a com.melvivan.action.TOUCH_ACTION_CHANGED --ei com.melvivan.extra.EXTRA_TOUCH_ACTION_TYPE ";
		/**
		 * The data and control ports are adjacent, 7890 and 7891, matching the two
		 * NAME_TOUCH_SERVICE_*_PORT names above.
		 */
		public static final int PORT_TOUCH_SERVICE_DATA = 7890; 
		public static final int PORT_TOUCH_SERVICE_CONTROL = 7891; 
		public static final String TIPS_TOUCH_SERVICE_OK = "Touch Service Started OK.";
		public static final String SPACE = " ";
		
		public static final int INVALID_VALUE = -1;
		
		//Fireware
		public static final String FIREWARE_BLUE = "melvivan_blue";
		public static final String FIREWARE_PRON = "melvivan_npro";
		public static final String FIREWARE_PRO = "melvivan_pro";
		public static final String FIREWARE_POCKET = "melvivan_pocket";
		public static final String FIREWARE_M_2 = "melvivan_m2";
		public static final String FIREWARE_KEYBOARD = "melvivan_keyboard";	
		public static final String FIREWARE_MOUSE = "melvivan_mouse";
		public static final String FIREWARE_PLUGIN = "melvivan_plugin";
		
		/**
		 * Private, so the class is never instantiated and is used only through its static members.
		 */
		private Constants()
		{
			
		}
		
		public static final int INVALID_ID = -1;
		
		public static final int STATE_STOPPED = 0;
		public static final int STATE_RUNNING = 1;
		
		//Touch Process Component's index of PROCESS_TOUCH
		
		public static final int INDEX_PROCESS_TOUCH_ROOT = 0;
		public static final int INDEX_PROCESS_TOUCH_NOROOT = 1;
		public static final int INDEX_PROCESS_TOUCH_SYSTEM = 2;
		
		/**
		 * Uppercase hex digits indexed by nibble value; HEX.charAt(10) is 'A'.
		 */
		public static final String HEX = "0123456789ABCDEF";
		public static final String NEW_LINE = "\n";
		public static final String CHARSET_UTF8 = "UTF-8";
		/**
		 * Indexed by INDEX_PROCESS_TOUCH_ROOT (0), NOROOT (1) and SYSTEM (2);
		 * INDEX_PROCESS_TOUCH_MTP is also 1, so it selects the same entry as NOROOT.
		 */
		public static final String[] PROCESS_TOUCH ={"com.melvivan.touchr","com.melvivan.touchn","com.melvivan.touch.service.TouchService"};

		/**
		 * State codes overlap across groups: STATE_RUNNING, STATE_PROCESSING and STATE_BACKGROUND
		 * are all 1, and STATE_NONE and STATE_STOPPED are both 0. A field should therefore hold
		 * codes from only one group.
		 */
		public static final int STATE_UNKNOWN = -1;
		
		public static final int STATE_PROCESSING = 1;
		public static final int STATE_PROCESSED = 2;
		
		public static final int STATE_BACKGROUND = 1;
		public static final int STATE_FOREGROUND = 2;

		public static final float[] AXIS_ZERO = {0,0,0,0};
		public static final int INDEX_PROCESS_TOUCH_MTP = 1;
		
		//method
		public static final String METHOD_INJECT_INPUT_EVENT = "injectInputEvent";
		
}
