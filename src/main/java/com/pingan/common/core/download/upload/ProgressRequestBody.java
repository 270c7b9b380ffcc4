/*
 * Request body wrapper that streams the wrapped body through a ProgressOutputStream, so an
 * UploadListener sees upload progress. Length and media type come straight from the wrapped body.
 */
package com.pingan.common.core.download.upload;

import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {
    public static final String TAG = "ProgressRequestBody";
    /**
     * 原始的请求体。
     */
    public RequestBody requestBody;
    public UploadListener mListener;
    /**判断当前的第一个Cache 来记录文件的总大小*/
    public boolean hasInit2Cache = false;

    /**
     * 构造 ProgressRequestBody 对象。
     *
     * @param requestBody
     *            原始的请求体，该请求体将被此 ProgressRequestBody 封装。
     * */
    public ProgressRequestBody(final RequestBody requestBody, final UploadListener listener) {
        this.requestBody = requestBody;
        this.mListener = listener;
        hasInit2Cache = false;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        // Without a listener the body is written directly, with no progress wrapper.
        if (mListener == null) {
            requestBody.writeTo(sink);
            return;
        }

        // The first writeTo call on this object passes false, so its writes report no progress;
        // each later call passes true.
        final BufferedSink progressSink = Okio.buffer(Okio
                .sink(new ProgressOutputStream(sink.outputStream(), mListener, contentLength(),hasInit2Cache)));
        requestBody.writeTo(progressSink);
        // Pushes bytes still held in the Okio buffer into the real sink before returning and
        // before the flag is set.
        progressSink.flush();
        hasInit2Cache = true;
    }

}
