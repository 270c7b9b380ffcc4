/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served): only the members this app calls.
 */
package com.lidroid.xutils.http.client.multipart;

/**
 * How strictly multipart headers are written (both write the same form-data parts here).
 */
public enum HttpMultipartMode {
    STRICT, BROWSER_COMPATIBLE
}
