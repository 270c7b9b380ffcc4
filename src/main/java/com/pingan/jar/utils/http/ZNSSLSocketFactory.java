/*
 * Adapts a JSSE TLS socket factory to the Apache HTTP client's LayeredSocketFactory. The
 * constructor builds a TLS context with the CertficateHelp trust manager, and connectSocket binds,
 * connects, sets the read timeout, handshakes and checks the host name, in that order.
 */
package com.pingan.jar.utils.http;

import com.pingan.common.core.http.core.CertficateHelp;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

/**
 * The HTTPS socket factory of HttpsInit's client: TLS checked against the platform's trusted
 * certificates (CertficateHelp).
 */
public class ZNSSLSocketFactory implements LayeredSocketFactory {

    public final javax.net.ssl.SSLSocketFactory factory;

    public ZNSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; a null random uses
            // the default source.
            context.init(null, new TrustManager[]{CertficateHelp.getTrustManager()}, null);
            factory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("TLS is not available", e);
        }
    }

    @Override
    public Socket createSocket() throws IOException {
        return factory.createSocket();
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
                                HttpParams params) throws IOException {
        // Reuses a socket the client passes in; it must come from this factory, since the cast
        // requires an SSLSocket.
        SSLSocket socket = (SSLSocket) (sock != null ? sock : createSocket());
        if (localAddress != null || localPort > 0) {
            // Binds only when a local address or port is asked for; a port of 0 or less picks any
            // free port.
            socket.bind(new InetSocketAddress(localAddress, Math.max(localPort, 0)));
        }
        socket.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
        socket.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
        // The handshake must finish first, because verification reads the peer certificate from
        // the session.
        socket.startHandshake();
        try {
            // A host that does not match the certificate closes the socket before rethrowing, so
            // no unverified connection is returned.
            SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(host, socket);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return socket;
    }

    @Override
    public boolean isSecure(Socket sock) {
        return sock instanceof SSLSocket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return factory.createSocket(socket, host, port, autoClose);
    }
}
