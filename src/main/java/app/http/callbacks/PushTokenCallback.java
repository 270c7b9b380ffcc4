/*
 * Wraps another ResponseCallback and passes each event shown here straight through, except
 * failures with code 819. Those are logged under the "_push" tag and answered by calling
 * ApiClient.refreshMpToken(null) instead, and the wrapped callback never hears of them.
 */
package app.http.callbacks;

import android.util.Log;

import java.util.Map;

import app.lib.core.net.request.response.ResponseCallback;

public final class PushTokenCallback extends ResponseCallback {
    /**
     * Receives every forwarded event; calls on it are not null-checked, so a null here fails at
     * the first event.
     */
    public final ResponseCallback wrapped;

    public PushTokenCallback(ResponseCallback callback) {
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
        // ResponseCallback's own onLoading runs first, then the wrapped one.
        super.onLoading(currentSize, totalSize);
        this.wrapped.onLoading(currentSize, totalSize);
    }

    @Override
    public void onFailure(int resultCode, String resultData) {
        if (resultCode == 819) {
            Log.d("_push", "wrong MPToken ! ");
            ApiClient.refreshMpToken(null);
            // Returning here keeps code 819 from also reaching the wrapped callback's onFailure.
            return;
        }
        this.wrapped.onFailure(resultCode, resultData);
    }

    @Override
    public void onFinish() {
        this.wrapped.onFinish();
    }

    @Override
    public void onCancel() {
        this.wrapped.onCancel();
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        this.wrapped.onProgress(currentSize, totalSize);
    }
}
