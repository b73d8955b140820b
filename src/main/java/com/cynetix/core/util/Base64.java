package com.cynetix.core.util;

/**
 * Standard Base64: encode gives one line of text.
 */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * The bytes of Base64 text; line breaks and spaces are skipped.
     */
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
