/*
 * Stores a successful reply's body as the last org code in user preferences; failures are ignored.
 */
package app.study.course;

import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;

public final class ErrorLogCallback extends HttpCallback {
    @Override
    public void onSuccess(String content, int status, String message) {
        UserPrefs.setLastOrgCode(content);
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
    }
}
