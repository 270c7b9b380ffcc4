/*
 * Marks a failure that happened before any server answer; as an IOException it travels with other
 * I/O errors.
 */
package com.pingan.common.core.http.core.exception;

import java.io.IOException;

/**
 * No answer came from the server (no network, refused connection, timeout).
 */
public class ConnectionException extends IOException {

    public ConnectionException() {
        super();
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
