/*
 * A byte-array task that returns the answer unchanged; params is stored but is never added to the
 * URL or body here. The method is whatever the caller passes, so this class does not itself force
 * GET.
 */
package app.net.request.task;

import app.http.params.RequestParams;
import app.lib.core.net.request.response.ResponseCallback;

/**
 * A GET whose parameters are already in its URL; the answer stays raw bytes.
 */
public class GetRequest extends BaseTask<byte[]> {

    public final RequestParams params;

    public GetRequest(int method, String url, RequestParams params, ResponseCallback callback) {
        super(method, url, callback);
        this.params = params;
    }

    @Override
    public byte[] parseResponse(byte[] data) {
        return data;
    }
}
