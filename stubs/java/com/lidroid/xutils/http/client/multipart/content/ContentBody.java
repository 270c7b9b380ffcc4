/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served): only the members this app calls.
 */
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part's content in a multipart body.
 */
public interface ContentBody {

    String getFilename();

    String getMimeType();

    long getContentLength();

    void writeTo(OutputStream out) throws IOException;
}
