/*
 * Wraps an output stream, passes every write through to it and reports the running byte count to
 * an UploadListener as progress. Progress goes out only when the init flag is true. A negative
 * total means the length is unknown, and each write then calls onUpLoading(-1, -1) instead.
 */
package com.pingan.common.core.download.upload;

import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream {
    public final UploadListener listener;
    public final OutputStream stream;
    /**
     * Running count of bytes seen by this instance; it is never reset, so one instance covers one
     * pass of the body.
     */
    public long totalWritten;

    public long total;
    public boolean mHasInit2Cache;

    public ProgressOutputStream(final OutputStream stream,
                                final UploadListener listener,long total,boolean mHasInit2Cache) {
        this.stream = stream;
        this.listener = listener;
        this.total = total;
        this.mHasInit2Cache=mHasInit2Cache;
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
        }
    }

    @Override
    public void flush() throws IOException {
        if(stream!=null){
            stream.flush();
        }
    }

    @Override
    public void write(final byte[] buffer, final int offset, final int count)
            throws IOException {
        stream.write(buffer, offset, count);
        // An unknown length keeps no count and ignores the init flag.
        if(total<0){
            listener.onUpLoading(-1,-1);
            return;
        }
        //回调进度
        if(count < buffer.length){
            totalWritten +=count;
        }else{
            totalWritten += buffer.length;
        }
        if(mHasInit2Cache){
            listener.onUpLoading(total, totalWritten);
        }
    }

    @Override
    public void write(final int oneByte) throws IOException {
        stream.write(oneByte);
        if(total<0){
            listener.onUpLoading(-1,-1);
            return;
        }
        totalWritten++;
        //回调进度
        if(mHasInit2Cache){
            listener.onUpLoading(total, totalWritten);
        }
    }
}
