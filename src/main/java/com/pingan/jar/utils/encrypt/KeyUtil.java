/*
 * Holds the key version as a constant; the private constructor leaves the class with no instances.
 */
package com.pingan.jar.utils.encrypt;

/**
 * Which server key RSAEncrypt encrypts with; sent as "v" so the server picks the matching private
 * key.
 */
public final class KeyUtil {

    public static final String KEY_VERSION = "1";

    private KeyUtil() {
    }

    public static String getKeyVesion() {
        return KEY_VERSION;
    }
}
