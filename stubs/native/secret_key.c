/*
 * Stand-in for the native library 'secret-key' that com.privevia.base.jni.SecretKey loads.
 * The maker's library (and its key) is not here; this one hands out a 3DES key of its own (24 bytes),
 * fixed for this build so that what is encrypted can be read back.
 */
#include <jni.h>

static const unsigned char KEY[24] = {
    's', 't', 'a', 'n', 'd', '-', 'i', 'n', '-', 'k', 'e', 'y',
    '-', 'l', 'o', 'c', 'a', 'l', '-', 'o', 'n', 'l', 'y', '!'
};

JNIEXPORT jbyteArray JNICALL
Java_com_privevia_base_jni_SecretKey_getThreeDesKey(JNIEnv *env, jclass clazz) {
    jbyteArray out = (*env)->NewByteArray(env, sizeof(KEY));
    (*env)->SetByteArrayRegion(env, out, 0, sizeof(KEY), (const jbyte *) KEY);
    return out;
}
