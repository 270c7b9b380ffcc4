/*
 * Counts bytes as a multipart request body is written and reports the running total to a
 * ProgressListener. writeTo wraps the caller's stream in CountingOutputStream along with the
 * listener and the entity's content length, so every byte the superclass writes passes through the
 * counter. The listener is called after each write, on the writing thread, and may be null.
 */
package com.pingan.jar.utils.common;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class CustomMultipartEntity extends MultipartEntity {
    public final ProgressListener listener;

    public CustomMultipartEntity(ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public CustomMultipartEntity(HttpMultipartMode mode, ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public CustomMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset, ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // getContentLength is read once here, so the total passed to every callback stays the same
        // for this whole write.
        super.writeTo(new CountingOutputStream(outstream, this.listener, getContentLength()));
    }

    /**
     * 监听CountingOutputStream 的突变，触发 ProgressListener 的transferred接口
     */
    public static class CountingOutputStream extends FilterOutputStream {

        public final ProgressListener listener;
        public long transferred;
        public long totalSize;

        public CountingOutputStream(final OutputStream out, final ProgressListener listener, long totalSize) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
            this.totalSize = totalSize;

        }

        /**
         * Overridden so that a block reaches the wrapped stream in one call and is counted once.
         * For writes of 4096 and then 1000 bytes, the listener receives 4096 and then 5096.
         */
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            this.transferred += len;
            if (this.listener != null) {
                this.listener.transferred(this.transferred, this.totalSize);
            }
        }

        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            if (this.listener != null) {
                this.listener.transferred(this.transferred, this.totalSize);
            }
        }
    }

    public static interface ProgressListener {
        void transferred(long num, long totalSize);
    }


}
