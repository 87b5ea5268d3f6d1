/*
 * Finds storage paths: the internal one from Environment when it is mounted, and an extra card
 * found by scanning /proc/mounts through a cat process. When no extra card is found, it falls back
 * to the internal path.
 */
package com.melvivan.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class SDCardUtils {
    public static final String TAG = "SDCardUtils";

    public static String getInternalSDCardPath() {
        Logger.e(TAG, "getInternalSDCardPath()");
        // Stays null when external storage is not mounted, and that null is returned.
        String sdFile = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File file = Environment.getExternalStorageDirectory();
            sdFile = file.toString();
            Logger.e(TAG, sdFile);
        }
        return sdFile;
    }

    /**
     * 获取外置SD卡路径
     * @return  外置SD卡路径，找不到时返回内置SD卡路径
     */
    public static String getExtraSDCardPath() {
        Logger.e(TAG, "getExtraSDCardPath()");
        String path = null;
        String cmd="cat /proc/mounts";
        Runtime run = Runtime.getRuntime();
        Process process = null;
        try {
            process = run.exec(cmd);
            BufferedInputStream in = new BufferedInputStream(process.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                // The first line naming both sdcard and .android_secure with at least five
                // space-separated fields wins. Field 1 is the mount point, so "dev
                // /mnt/sdcard/.android_secure vfat rw 0 0" gives "/mnt/sdcard".
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] strArray = line.split(" ");
                    if (strArray != null && strArray.length >= 5) {
                        path = strArray[1].replace("/.android_secure", "");
                        reader.close();
                        in.close();
                        Logger.e(TAG, path);
                        return path;
                    }
                }
            }
            // waitFor blocks until cat exits, so it comes after all of cat's output is read; a
            // failure is only logged.
            if (process.waitFor() != 0 && process.exitValue() == 1) {
                // Only a nonzero exit whose code is 1 reaches this log line.
                Logger.e(TAG, "命令执行失败!");
            }
            reader.close();
            in.close();
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        } finally {
            // Also closes the process's streams, on the early return and after an error too.
            if (process != null)
                process.destroy();
        }
        // Reached when no line matched or an exception was caught, so the result may be null, as
        // getInternalSDCardPath's may be.
        return getInternalSDCardPath();
    }
}
