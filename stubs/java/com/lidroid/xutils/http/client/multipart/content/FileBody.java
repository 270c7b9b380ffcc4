/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served): only the members this app calls.
 */
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file part.
 */
public class FileBody implements ContentBody {

    public final File file;
    public final String filename;
    public final String mimeType;

    /**
     * The charset argument is ignored in this stub, unlike xUtils, whose FileBody keeps it and
     * returns it from getCharset().
     */
    public FileBody(File file, String filename, String mimeType, String charset) {
        this.file = file;
        this.filename = filename == null ? file.getName() : filename;
        this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
    }

    public FileBody(File file) {
        this(file, null, null, null);
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public long getContentLength() {
        return file.length();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
