/*
 * Loads the native secret-key library and exposes one native method returning bytes.
 */
package com.privevia.base.jni;

/**
 * Description: <密钥><br>
 */
public class SecretKey {

    static {
        System.loadLibrary("secret-key");
    }

    public static native byte[] getThreeDesKey();

}
