/*
 * Computes MD5 hashes of files, streams, strings and byte arrays with one shared MessageDigest
 * created at class load. Each synchronized method holds the class lock while it feeds the digest
 * and calls digest(), which also resets it, so concurrent calls don't mix their input. The hex
 * results are 32 lowercase characters, and verifyFile compares a file's hash with an expected
 * value.
 */
package com.calvitia.mobile.lib.network.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 校验工具 可用于文件信息校验
 */
public class MD5Util {
    private static MessageDigest digest;
    private static String ALGORITHM = "MD5";
    private static final byte HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    static {
        // If MD5 is unavailable, the exception is only printed and digest stays null.
        try {
            digest = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static boolean verifyFile(String file, String md5, StringBuilder md5Result) {
        File f = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;

        try {
            f = new File(file);
            fis = new FileInputStream(f);
            bis = new BufferedInputStream(fis);
            String fileMd5 = digestStream(bis);

            // equalsIgnoreCase makes the case of the expected value irrelevant. A null expected
            // value counts as a mismatch.
            if (fileMd5 == null || !fileMd5.equalsIgnoreCase(md5)) {
                // md5Result gets the computed hash on a match and on a mismatch alike. On an I/O
                // failure nothing is appended.
                if (md5Result != null) {
                    if (TextUtils.isEmpty(fileMd5)) {
                        md5Result.append("empty");
                    } else {
                        md5Result.append(fileMd5);
                    }
                }
                return false;
            }

            if (md5Result != null) {
                md5Result.append(fileMd5);
            }

        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }
    /**
     * convert bytes to MD5 hex code
     */
    public synchronized static String toMd5Hex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Hashes the uppercase hex text of the input, not the raw bytes: {0x1F} becomes the two
        // ASCII bytes '1' and 'F', and their MD5 is then written as lowercase hex.
        byte[] byteField = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            byteField[i * 2] = HEX_DIGITS[(bytes[i] & 0xf0) >> 4];
            byteField[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        StringBuffer hex = new StringBuffer();
        byte[] digest = MD5Util.digest.digest(byteField);
        for (int i = 0; i < digest.length; i++) {
            int b = digest[i] & 0xFF;
            // A value below 0x10 gets a leading zero, so each byte takes exactly two characters.
            if (b < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b));
        }
        return hex.toString();
    }


    /**
     * Reads the bytes as a positive number and zero-pads to 32 hex digits, so a digest that starts
     * with 0x0A keeps its leading "0a".
     */
    private static String toHexString(byte[] bytes){BigInteger bi = new java.math.BigInteger(1, bytes);return String.format("%032x", bi);}

    public synchronized static String digestStream(InputStream in) throws IOException {byte[] buffer = new byte[128*1024];int read;while ((read = in.read(buffer, 0, buffer.length)) > -1) {digest.update(buffer, 0, read);}return toHexString(digest.digest());}

    /**
     * Reuses the caller's buffer. read is reset to the full buffer length after each chunk.
     */
    public synchronized static String digestStream(InputStream in, byte[] buffer) throws IOException {int read = buffer.length;while ((read = in.read(buffer, 0, read)) > -1) {digest.update(buffer, 0, read);read = buffer.length;}return toHexString(digest.digest());}

    public synchronized static String digestString(String input) throws IOException {digest.update(input.getBytes());return toHexString(digest.digest());}

    public synchronized static byte[] digestBytes(byte[] input) throws IOException {digest.update(input);return digest.digest();}

    /**
     * Not synchronized itself: the shared digest is used only inside digestBytes, and the hex step
     * works on the returned array.
     */
    public static String md5Hex(byte[] input) throws IOException {return toHexString(digestBytes(input));}
}
