/*
 * Gives the first X509 trust manager from the default TrustManagerFactory initialised with a null
 * key store, which makes it use the platform's installed CA certificates.
 */
package com.pingan.common.core.http.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager HTTPS connections check server certificates with: the platform's own.
 */
public final class CertficateHelp {

    private CertficateHelp() {
    }

    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Failures are rethrown as the unchecked IllegalStateException, so code that builds a
            // client needs no try block.
            throw new IllegalStateException("no platform trust manager", e);
        }
        // Reached only when the factory offers no X509 manager.
        throw new IllegalStateException("no platform X509 trust manager");
    }
}
