/*
 * Small file helpers: make sure a path is a directory, in a throwing and a boolean variant, and
 * rename a file only when it exists.
 */
package com.calvitia.mobile.lib.network.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    public static void ensureDirectory(File directory) throws IOException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                throw new IOException("File " + directory + " exists and is not a directory. Unable to create directory.");
            }
        } else if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("Unable to create directory " + directory);
        }
    }

    public static boolean ensureDirectorySilently(File directory) {
        try {
            FileUtil.ensureDirectory(directory);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * A missing source gives false without trying the rename. Otherwise the result of renameTo is
     * passed through.
     */
    public static boolean renameFile(File srcFile, File destFile) {
        if(srcFile.exists()) {
            return srcFile.renameTo(destFile);
        }else{
            return false;
        }
    }
}
