/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the result through MD5Util.bytesToHex,
 * using one MessageDigest shared by all callers.
 */
package com.cynetix.core.util;

import java.security.MessageDigest;

public class SHA256 {
    /**
     * Shared across calls, so hash is synchronized; digest() also resets it for the next call.
     */
    private static MessageDigest digest;
    private static final String algorithmName = "SHA-256";
    private static final String charsetName = "UTF-8";

    static {
        try {
            digest = MessageDigest.getInstance(algorithmName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 以UTF-8编码计算SHA-256摘要并转为字符串
     */
    public static synchronized String hash(String str){
        try {
            digest.update(str.getBytes(charsetName));
            byte[] byteArray = digest.digest();
            return MD5Util.bytesToHex(byteArray);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
