/*
 * Passes each event shown here to a wrapped ResponseCallback, but handles failure code 819 itself
 * by logging it under "_push" and calling ApiClient.refreshMpToken(null), so the wrapped callback
 * never sees that failure. onCancel is not overridden, so a cancel runs ResponseCallback's own
 * implementation instead of reaching the wrapped callback.
 */
package app.http.callbacks;

import android.util.Log;

import java.util.Map;

import app.lib.core.net.request.response.ResponseCallback;

public final class PushTokenCheckCallback extends ResponseCallback {
    /**
     * Target of all forwarding; it is not null-checked, so it must be set.
     */
    public final ResponseCallback wrapped;

    public PushTokenCheckCallback(ResponseCallback callback) {
        this.wrapped = callback;
    }

    @Override
    public void onSuccess(String stringData) {
        this.wrapped.onSuccess(stringData);
    }

    @Override
    public void onStart() {
        this.wrapped.onStart();
    }

    @Override
    public void onBytes(byte[] data) {
        this.wrapped.onBytes(data);
    }

    @Override
    public void onRawBytes(byte[] data) {
        this.wrapped.onRawBytes(data);
    }

    @Override
    public void onResponse(Map<String, String> headerFields, byte[] data) {
        this.wrapped.onResponse(headerFields, data);
    }

    @Override
    public void onLoading(long currentSize, long totalSize) {
        // The base onLoading runs before the wrapped one.
        super.onLoading(currentSize, totalSize);
        this.wrapped.onLoading(currentSize, totalSize);
    }

    @Override
    public void onFailure(int resultCode, String resultData) {
        if (resultCode == 819) {
            Log.d("_push", "wrong MPToken ! ");
            ApiClient.refreshMpToken(null);
            return;
        }
        this.wrapped.onFailure(resultCode, resultData);
    }

    @Override
    public void onFinish() {
        this.wrapped.onFinish();
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        this.wrapped.onProgress(currentSize, totalSize);
    }
}
