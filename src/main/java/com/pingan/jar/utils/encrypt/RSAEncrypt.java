/*
 * Parses the embedded public key once into a lazily created shared instance; encrypt turns UTF-8
 * text into Base64 ciphertext using a new Cipher on each call.
 */
package com.pingan.jar.utils.encrypt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts sensitive request values (sign-in details, passwords) with the server's RSA public key
 * (version KeyUtil.KEY_VERSION), RSA/ECB/PKCS1Padding, as Base64 text. Only the server's private
 * key reads them.
 */
public final class RSAEncrypt {

    /** The server's public key (X.509, Base64). */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDXtQfHvyn4gU3S+bL56RghbjmGmTyAh2GSRRf9FvTPeL+R7YuDd/LAFqxOYCZ2RDfZVBH+juIAvLwlrFcTTW1VnW0LDH0RwmG8346EtxurMpWseadxLLcZW+x69WDBwWSxDjmsv0RhzFSC2LU2OGwC3zaT0M11r+YnNOtGUMymtwIDAQAB";

    /**
     * Created on the first getRSAEncrypt call, under that method's lock.
     */
    private static RSAEncrypt instance;

    private final PublicKey publicKey;

    private RSAEncrypt() {
        try {
            byte[] der = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            // A key that fails to decode or parse makes the first getRSAEncrypt call throw
            // IllegalStateException.
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            throw new IllegalStateException("bad RSA public key", e);
        }
    }

    public static synchronized RSAEncrypt getRSAEncrypt() {
        if (instance == null) {
            instance = new RSAEncrypt();
        }
        return instance;
    }

    /** text encrypted and Base64-encoded; null gives null. */
    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A new Cipher per call, because Cipher objects hold state and are not thread-safe
            // while this instance is shared.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding is random, so equal inputs give different outputs; input longer
            // than the key's byte length minus 11 fails here and surfaces as
            // IllegalStateException.
            byte[] sealed = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
