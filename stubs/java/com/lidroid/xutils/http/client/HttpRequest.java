/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served): only the members this app calls.
 */
package com.lidroid.xutils.http.client;

/**
 * xUtils request holder; only its method names are used here.
 */
public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD
    }
}
