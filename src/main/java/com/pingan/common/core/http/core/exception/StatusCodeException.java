/*
 * Carries the non-2xx HTTP status in statusCode (for example 404) next to the message, so callers
 * can branch on it.
 */
package com.pingan.common.core.http.core.exception;

import java.io.IOException;

/**
 * The server answered with an HTTP status other than 2xx.
 */
public class StatusCodeException extends IOException {

    public final int statusCode;

    public StatusCodeException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
