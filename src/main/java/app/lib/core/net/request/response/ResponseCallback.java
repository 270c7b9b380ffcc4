/*
 * Adapter-style base class: every hook is an empty default, so a subclass overrides only the
 * events it needs. onResponse is the only default with a body, and it splits one payload into
 * three hooks.
 */
package app.lib.core.net.request.response;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Base listener of one HTTP request. The transport calls onStart, then onLoading/onProgress while
 * bytes move, then onResponse with the headers and body of a 2xx answer (or onFailure with the
 * status code and body of any other answer, or a negative code when the network failed), and
 * finally onFinish. By default onResponse hands the body on as bytes and then as UTF-8 text.
 */
public abstract class ResponseCallback {

    /**
     * Shared charset for decoding bodies; Charset.forName runs once, when the class loads.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public void onStart() {
    }

    public void onResponse(Map<String, String> headers, byte[] data) {
        onRawBytes(data);
        onBytes(data);
        // The hooks run in this order: raw bytes, bytes, then text, and each gets the same array.
        // A null body reaches onSuccess as an empty string, never null. A subclass that overrides
        // onResponse without calling super gets none of the three.
        onSuccess(data == null ? "" : new String(data, UTF_8));
    }

    public void onRawBytes(byte[] data) {
    }

    public void onBytes(byte[] data) {
    }

    public void onSuccess(String stringData) {
    }

    public void onLoading(long currentSize, long totalSize) {
    }

    public void onProgress(long currentSize, long totalSize) {
    }

    public void onFailure(int statusCode, String response) {
    }

    public void onFinish() {
    }

    /** The request was canceled; no other event follows. */
    public void onCancel() {
    }
}
