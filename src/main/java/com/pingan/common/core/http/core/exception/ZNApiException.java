/*
 * Holds the server's code, readable through code or getCode, together with its message, so one
 * catch block can branch on the code.
 */
package com.pingan.common.core.http.core.exception;

import java.io.IOException;

/**
 * The server answered with a refusal the whole app must react to (code below 0, e.g. -4 when the
 * session was ended elsewhere); code and the server's message are kept.
 */
public class ZNApiException extends IOException {

    public final int code;

    public ZNApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
