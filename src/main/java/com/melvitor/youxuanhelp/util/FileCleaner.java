package com.melvitor.youxuanhelp.util;

import java.io.File;

/**
 * Deletes the files of one directory that were last changed before a given time.
 */
public class FileCleaner {

    public static void deleteFilesBefore(String dirPath, long cutoffMillis) {
        if (dirPath == null) {
            return;
        }
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.lastModified() < cutoffMillis) {
                file.delete();
            }
        }
    }
}
