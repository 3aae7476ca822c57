/*
 * Round-trips a query-like string that contains non-ASCII text. encryptText must equal encrypt
 * with SecretKey.getThreeDesKey(), and decrypt with that key must restore the input.
 */
package com.privevia.assemble.security.des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.privevia.base.jni.SecretKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreeDesUtilTest {

    @Test
    public void roundTripWithTheAppKey() {
        String plain = "a=1&b=睡眠&";
        String cipher = ThreeDesUtil.encryptText(plain);
        assertNotEquals(plain, cipher);
        assertEquals(cipher, ThreeDesUtil.encrypt(plain, SecretKey.getThreeDesKey()));
        assertEquals(plain, ThreeDesUtil.decrypt(cipher, SecretKey.getThreeDesKey()));
    }
}
