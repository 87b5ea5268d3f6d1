/*
 * Static logging facade: v, d, i, w and e forward to android.util.Log only while the debug flag is
 * on, while the f methods append to a log file whose path lives in shared static state. That path
 * can be redirected by initLogFile, setLogFile or the three-argument f. The f methods are
 * synchronized on the class, so file appends and the shared date formatter are not used by two
 * threads at once. Hex helpers format bytes for log messages.
 */
package com.melvivan.util;

import android.os.Environment;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class Logger {
    public static final String  TAG            = "Logger";
    /**
     * Read by each of v through e; when false they skip Log and return 0, but f still writes to
     * the file.
     */
    private static boolean      D              = true;

    /**
     * Fixed when the class loads; f() writes to logFile, which starts here.
     */
    public static final String  C_SDCARD       = Environment.getExternalStorageDirectory().getPath();
    public static final String  LOG_FILE       = C_SDCARD + "/MelviVan/melvivan.log";
    private static String       logFile        = LOG_FILE;

    private static final SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private static long         lastTimestamp  = 0;

    private Logger() {
    }

    public static void timestamp(String tag) {
        // The first call measures from zero, since lastTimestamp starts at 0. The interval is
        // written in milliseconds, so 2,500,000 ns gives "2.5". lastTimestamp is reset after the
        // write, so the next interval does not include the write itself.
        long ts = System.nanoTime() - lastTimestamp;
        FileUtils.writeFile(tag, ts/1000000.0+"\n", true);
        lastTimestamp = System.nanoTime();
    }

    public static void initLogFile() {
        logFile = SDCardUtils.getExtraSDCardPath() + "/MelviVan/melvivan.log";
    }

    public static void setLogFile(String logFile) {
        Logger.logFile = logFile;
    }

    public static String getLogFile() {
        return logFile;
    }

    public static void setDebugFlag(boolean debug) {
        Logger.D = debug;
    }

    public static int v(String tag, String msg) {
        return (D) ? Log.v(tag, msg) : 0;
    }

    public static int d(String tag, String msg) {
        return (D) ? Log.d(tag, msg) : 0;
    }

    public static int i(String tag, String msg) {
        return (D) ? Log.i(tag, msg) : 0;
    }

    public static int w(String tag, String msg) {
        return (D) ? Log.w(tag, msg) : 0;
    }

    public static int e(String tag, String msg) {
        return (D) ? Log.e(tag, msg) : 0;
    }

    public static String getHexString(byte buffer) {
        StringBuilder buf = new StringBuilder();
        // Masking with 0xff turns a negative byte into 0..255, so -1 gives "ff" and 10 gives "0a"
        // after zero padding.
        if ((buffer & 0xff) < 0x10)
            buf.append("0");
        buf.append(Integer.toHexString(buffer & 0xff));
        return buf.toString();
    }

    public static String getHexString(byte[] buffer) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0, len = buffer.length; i < len; i++) {
            if ((buffer[i] & 0xff) < 0x10)
                buf.append("0");
            // Each byte is followed by a space, the last one included: {1, -1} gives "01 ff ".
            buf.append(Integer.toHexString(buffer[i] & 0xff)).append(" ");
        }
        return buf.toString();
    }

    public static String getHexString(byte[] buffer, int offset, int count) {
        StringBuilder buf = new StringBuilder();
        for (int i = offset; i < count; i++) {
            if ((buffer[i] & 0xff) < 0x10)
                buf.append("0");
            buf.append(Integer.toHexString(buffer[i] & 0xff)).append(" ");
        }
        return buf.toString();
    }

    public static synchronized int f(String tag, String msg) {
        StringBuilder buf = new StringBuilder();
        buf.append(sdf.format(Calendar.getInstance().getTime()));
        buf.append(" ");
        buf.append(tag);
        buf.append(" ");
        buf.append(msg);
        buf.append("\r\n");
        // Written to the file whatever the debug flag, ending in CRLF; the return value comes from
        // e and so is 0 when the flag is off.
        FileUtils.writeFile(logFile, buf.toString(), true);
        return Logger.e(tag, msg);
    }

    public synchronized static void f(String msg){
        FileUtils.writeFile(logFile, msg, true);
    }

    public synchronized static void f(String filePath, String fileName, boolean append) {
        // Opens filePath + fileName as the log file; without append it starts empty.
        FileUtils.createDir(filePath);
        // The two parts are joined directly, so filePath needs its trailing separator: "/a/" and
        // "x.log" give "/a/x.log".
        logFile = filePath + fileName;
        if (!append)
            FileUtils.writeFile(logFile, "", false);
    }
}
