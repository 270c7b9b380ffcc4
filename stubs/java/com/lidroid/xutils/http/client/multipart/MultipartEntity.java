/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served): only the members this app calls.
 */
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body of named parts.
 */
public class MultipartEntity implements HttpEntity {

    public final HttpMultipartMode mode;
    public final String boundary;
    public final Charset charset;
    public final List<String> names = new ArrayList<>();
    public final List<ContentBody> bodies = new ArrayList<>();

    public MultipartEntity() {
        this(HttpMultipartMode.STRICT);
    }

    public MultipartEntity(HttpMultipartMode mode) {
        this(mode, null, null);
    }

    public MultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
        this.mode = mode;
        this.boundary = boundary == null ? UUID.randomUUID().toString().replace("-", "") : boundary;
        this.charset = charset == null ? Charset.forName("UTF-8") : charset;
    }

    public void addPart(String name, ContentBody body) {
        names.add(name);
        bodies.add(body);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < bodies.size(); i++) {
            ContentBody body = bodies.get(i);
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
            if (body.getFilename() != null) {
                head.append("; filename=\"").append(body.getFilename()).append('"');
            }
            head.append("\r\nContent-Type: ").append(body.getMimeType()).append("\r\n\r\n");
            out.write(head.toString().getBytes(charset));
            body.writeTo(out);
            out.write("\r\n".getBytes(charset));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(charset));
        out.flush();
    }

    @Override
    public long getContentLength() {
        // Always unknown here; xUtils sums the part lengths when each part knows its own, so a
        // length can be sent.
        return -1;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    @Deprecated
    public void consumeContent() {
    }
}
