/*
 * A task chosen by method name: "POST" in any case selects METHOD_POST, and anything else, null
 * included (the literal is the receiver), selects METHOD_GET. The answer is decoded as UTF-8, and
 * null data becomes "".
 */
package app.net.request.task;

import app.lib.core.net.request.response.ResponseCallback;

/**
 * A request by method name ("GET"/"POST") whose answer is read as UTF-8 text.
 */
public class StringRequest extends BaseTask<String> {

    public StringRequest(String method, String url, ResponseCallback callback) {
        super("POST".equalsIgnoreCase(method) ? METHOD_POST : METHOD_GET, url, callback);
    }

    @Override
    public String parseResponse(byte[] data) {
        return data == null ? "" : new String(data, ResponseCallback.UTF_8);
    }
}
