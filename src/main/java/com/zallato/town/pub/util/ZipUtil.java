/*
 * Extracts every entry of a zip file into a target directory, creating folders as needed and
 * overwriting files of the same name. Entries whose canonical path falls outside the target are
 * skipped without error. The archive stream and each output stream are closed in finally blocks,
 * and any I/O error propagates to the caller.
 */
package com.zallato.town.pub.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    public static void unzip(String archive, String decompressDir) throws Exception {
        ZipInputStream zipIn = new ZipInputStream(new FileInputStream(archive));
        try {
        // 解压目标目录，用于拦截越出该目录的条目
        String rootPath = new File(decompressDir).getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from passing the prefix check
        // against /data/out.
        if (!rootPath.endsWith(File.separator)) {
            rootPath += File.separator;
        }
        while (true) {
            ZipEntry entry = zipIn.getNextEntry();
            if (entry == null) {
                break;
            }
            String entryName = entry.getName();
            if (entry.isDirectory()) {
                // 去掉目录名末尾的分隔符
                String dirName = entryName.substring(0, entryName.length() - 1);
                File decompressDirFile = new File(decompressDir + File.separator + dirName);
                if (!decompressDirFile.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (!decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                    continue;
                }
                // 同名的不是目录时，删除后重建为目录
                if (!decompressDirFile.isDirectory()) {
                    decompressDirFile.delete();
                    decompressDirFile.mkdirs();
                }
                continue;
            }
            File outFile = new File(decompressDir + File.separator + entryName);
            // Example: with target /data/out, entry ../x.txt resolves to /data/x.txt, which lacks
            // the /data/out/ prefix, so it is skipped.
            if (!outFile.getCanonicalPath().startsWith(rootPath)) {
                continue;
            }
            // Parent directories are created here, so directory entries need not come before
            // the files inside them.
            outFile.getParentFile().mkdirs();
            // An existing file is truncated by the FileOutputStream below.
            outFile.createNewFile();
            FileOutputStream bos = new FileOutputStream(outFile);
            try {
            byte[] readContent = new byte[1024];
            while (true) {
                // zipIn.read returns -1 at the end of the current entry rather than the archive,
                // so the next getNextEntry carries on.
                int readCount = zipIn.read(readContent);
                if (readCount == -1) {
                    break;
                }
                bos.write(readContent, 0, readCount);
                bos.flush();
            }
            } finally {
                bos.close();
            }
        }
        } finally {
            zipIn.close();
        }
    }
}
