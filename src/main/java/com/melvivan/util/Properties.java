/*
 * Reads and writes single keys in a java.util.Properties file, reloading the whole file on each
 * call. Errors are logged and turned into a null result or false.
 */
package com.melvivan.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Properties {
    public static final String TAG   = Properties.class.getSimpleName();
    public static final boolean DEBUG = false;

    public static String getProperty(String filePath, String key) {
        String property = null;
        java.util.Properties props = new java.util.Properties();
        FileInputStream fis = null;
        try {
            // A missing file and an absent key both give null.
            fis = new FileInputStream(filePath);
            props.load(fis);
            property = props.getProperty(key);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        Logger.e(TAG, "getProperty: " + key + " = " + property);
        return property;
    }

    public static boolean setProperty(String filePath, String key, String value) {
        boolean success = false;
        java.util.Properties prop = new java.util.Properties();
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // The file must already exist, or this throws and returns false, which is why
            // Initializer creates it first.
            fis = new FileInputStream(filePath);
            prop.load(fis);
            // Opening the output stream truncates the file, so this must come after load has read
            // the old contents; store then rewrites every key, with a date comment at the top.
            fos = new FileOutputStream(filePath);
            prop.setProperty(key, value);
            prop.store(fos, null);
            success = true;
            Logger.e(TAG, "setProperty: " + key + " = " + value);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        return success;
    }
}
