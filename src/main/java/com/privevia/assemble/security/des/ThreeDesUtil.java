/*
 * Encrypts and decrypts strings with Triple DES. encrypt turns UTF-8 text into Base64 ciphertext,
 * and decrypt reverses it with the same key; each gets a fresh Cipher from cipher(). encryptText
 * is encrypt with the key supplied by SecretKey.
 */
package com.privevia.assemble.security.des;

import android.util.Base64;

import com.privevia.base.jni.SecretKey;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) with Base64 text. Failures give null.
 */
public class ThreeDesUtil {

    private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

    public static String encrypt(String plain, byte[] key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line, which is the same flag decrypt expects.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String text, byte[] key) {
        try {
            // Bad Base64, a wrong key or broken padding all throw inside this try and end as null.
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encrypts with the app's own key (from SecretKey).
     */
    public static String encryptText(String plain) {
        return encrypt(plain, SecretKey.getThreeDesKey());
    }

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, new SecretKeySpec(key, "DESede"));
        return cipher;
    }
}
