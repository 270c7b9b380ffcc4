/*
 * Runs after ApiClient.fetchAccessToken completes. The parent handling runs first, then the ROM's
 * system push channel and JPush are registered with the stored context, in the same order
 * registerOnLaunch uses when a token already exists.
 */
package app.push;

import android.content.Context;

import app.http.callbacks.JsonResponseCallback;

public final class PushRegisterCallback extends JsonResponseCallback {
    public final Context context;

    public PushRegisterCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onRegistered(String regId) {
        super.onRegistered(regId);
        PushRegistrar.registerPush(context);
        PushRegistrar.registerJPushTarget(context);
    }
}
