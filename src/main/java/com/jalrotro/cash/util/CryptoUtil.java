/*
 * Turns strings into Base64-encoded DES ciphertext and back, and hashes strings to lowercase hex
 * MD5. encryptDes and decryptDes both build a key from the key string's bytes and pass it to
 * private byte-level helpers. Those helpers use the bare DES transformation, so the provider's
 * default mode and padding apply to both directions.
 */
package com.jalrotro.cash.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoUtil {

    private static final String ALGORITHM = "DES";

    /**
     * Encrypts a fixed sample string and prints the Base64 result to standard error.
     */
    public static void main(String[] args) throws Exception {
        String preStr = "123456";
        String key = "YOUR_DES_KEY";
        String enPas = encryptDes(preStr, key);
        System.err.println(enPas);
    }

    //生成加密字符串
    public static String encryptDes(String source, String key) throws Exception {
        // The text and the key become bytes in the platform default charset, and decryptDes
        // rebuilds the string the same way.
        byte[] encrypted = encryptBytes(source.getBytes(), key.getBytes());
        return Base64.encode(encrypted);

    }

    //MD5加密方法
    public static String md5(String plaintext) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(plaintext.getBytes("UTF-8"));
            byte[] bytes = digest.digest();
            // Each digest byte becomes two hex digits, giving 32 characters for MD5's 16 bytes.
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // b & 0xff turns a signed byte such as -1 into 255, which prints as ff. Values
                // below 16 get a leading zero, so 10 becomes 0a, not a.
                if ((b & 0xff) < 0x10) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }


    /**
     * des方法解密字符串
     *
     * @throws Exception
     */
    //解密
    public static String decryptDes(String string, String keyString) throws IOException, Exception {
        // A null ciphertext returns null instead of throwing.
        if (string == null) {
            return null;
        }
        byte[] data = decryptBytes(Base64.decode(string), keyString.getBytes());
        return new String(data);
    }


    private static byte[] encryptBytes(byte[] data, byte[] keyBytes) throws Exception {
        // DESKeySpec reads the first 8 key bytes and throws InvalidKeyException if fewer are
        // given.
        DESKeySpec desKey = new DESKeySpec(keyBytes);
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey key = keyfactory.generateSecret(desKey);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }


    private static byte[] decryptBytes(byte[] src, byte[] keyBytes) throws Exception {
        SecureRandom sr = new SecureRandom();
        DESKeySpec desKey = new DESKeySpec(keyBytes);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey key = keyFactory.generateSecret(desKey);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key, sr);
        return cipher.doFinal(src);
    }


}
