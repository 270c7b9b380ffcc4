/*
 * Bridges the update-check HTTP request back to UpdateManager. A successful response body goes to
 * onUpdateInfoReceived with the same context and forceUpdate flag the request was made with. A
 * failure is reported through onError with the server message.
 */
package app.shortcut;

import android.content.Context;

import app.http.callbacks.HttpCallback;

public final class UpdateRequestCallback extends HttpCallback {

    public final Context context;
    public final boolean forceUpdate;
    public final UpdateManager.UpdateCallback callback;

    public UpdateRequestCallback(Context context, boolean forceUpdate, UpdateManager.UpdateCallback callback) {
        this.context = context;
        this.forceUpdate = forceUpdate;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response, int statusCode, String message) {
        UpdateManager.onUpdateInfoReceived(context, response, forceUpdate, callback);
    }

    @Override
    public void onFailure(int code, String message) {
        callback.onError(message);
    }
}
