/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served): only the members this app calls.
 */
package com.lidroid.xutils.http;

import java.util.Map;

/**
 * The answer of an xUtils request: status, headers and the result (text or file).
 */
public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;
    public final Map<String, String> headers;

    public ResponseInfo(T result, int statusCode, Map<String, String> headers) {
        this.result = result;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    /**
     * Exact-case map lookup returning text; xUtils returns an Apache Header, found ignoring case.
     */
    public String getFirstHeader(String name) {
        return headers == null ? null : headers.get(name);
    }
}
