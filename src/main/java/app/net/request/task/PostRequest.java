/*
 * A byte-array task whose body is either a raw payload set through setBody with its own content
 * type, or the params' query string in UTF-8 under the inherited form content type.
 */
package app.net.request.task;

import app.http.params.RequestParams;
import app.lib.core.net.request.response.ResponseCallback;

/**
 * A POST: its parameters go in the form body, unless a raw body (e.g. JSON or multipart) is set.
 */
public class PostRequest extends BaseTask<byte[]> {

    public final RequestParams params;
    public byte[] body;
    public String contentType;

    public PostRequest(int method, String url, RequestParams params, ResponseCallback callback) {
        super(method, url, callback);
        this.params = params;
    }

    public void setBody(byte[] body, String contentType) {
        this.body = body;
        // A null contentType keeps the inherited form type even while a raw body is used.
        this.contentType = contentType;
    }

    @Override
    public byte[] getBody() {
        if (body != null) {
            return body;
        }
        // With null params the body is zero bytes rather than null.
        return (params == null ? "" : params.getQueryString()).getBytes(ResponseCallback.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        // The two overrides are independent: a raw body with no content type still goes out
        // labelled form-encoded.
        return contentType != null ? contentType : super.getBodyContentType();
    }

    @Override
    public byte[] parseResponse(byte[] data) {
        return data;
    }
}
