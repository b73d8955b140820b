/*
 * Encrypts byte data in two ways: with an RSA private key given as a Base64 PKCS#8 string, or with
 * AES in CBC mode using a key and IV written into the code. Both paths turn every exception into
 * an empty byte array, so callers see failure only as a zero-length result.
 */
package com.cynetix.core.util;

import androidx.annotation.Nullable;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RSAUtil {
    private static final String ALGORITHM = "RSA";           //加密算法RSA

    /**
     * Builds a new cipher on each call. With PKCS1 padding the input may be at most the key size
     * in bytes minus 11; longer input makes doFinal throw, and the empty array is returned.
     */
    public static byte[] encryptByPrivateKey(byte[] info, String privateKey) {
        try {
            Cipher cipher = getPrivateKeyCipher(privateKey);
            if (cipher != null) {
                return cipher.doFinal(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};

    }

    /**
     * Encodes info as UTF-8 before encrypting. AES needs a key of 16, 24 or 32 bytes and an IV of
     * exactly 16 bytes, or init throws and the empty array is returned.
     */
    public static byte[] encryptAes(String info) {
        try {
            byte[] b = info.getBytes("UTF-8");
            byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes();
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

            byte[] randomBytes = "szss10000001sszx".getBytes();
            IvParameterSpec iv = new IvParameterSpec(randomBytes);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//算法/加密模式/填充类型, "AES/CBC/PKCS5Padding"
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] bs = cipher.doFinal(b);
            return bs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    @Nullable
    private static Cipher getPrivateKeyCipher(String privateKey) {
        try {
            byte[] privateKeyByte = Base64.decode(privateKey);      //将私钥字符串解码成byte[]
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyByte);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            PrivateKey key = keyFactory.generatePrivate(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");      //使用默认的RSA
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
