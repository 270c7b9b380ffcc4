/*
 * Uses JsonResponseCallback's parsing so that a plain string result is stored with
 * UserPrefs.setMpAccessToken and passed to the wrapped onSuccess; onFinish then clears ApiClient's
 * token-refreshing flag.
 */
package app.http.callbacks;

import app.preferences.UserPrefs;
import app.lib.core.net.request.response.ResponseCallback;

public final class ReloginJsonCallback extends JsonResponseCallback {
    public final ResponseCallback wrapped;

    public ReloginJsonCallback(ResponseCallback callback) {
        this.wrapped = callback;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        ApiClient.setTokenRefreshing(false);
    }

    /**
     * Failures and flag-false answers stop in the inherited handlers; the wrapped callback gets no
     * call for them.
     */
    @Override
    public void onStringResult(String result) {
        UserPrefs.setMpAccessToken(result);
        if (this.wrapped != null) {
            this.wrapped.onSuccess(result);
        }
    }
}
