/*
 * Delays an activity launch until an HTTP request succeeds. On success the stored intent is
 * started with the stored context; on failure the error response text is shown as a toast.
 */
package app.study.course;

import android.content.Context;
import android.content.Intent;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

public final class StartActivityCallback extends HttpCallback {
    public final Context context;
    public final Intent  intent;

    public StartActivityCallback(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onSuccess(String content, int status, String message) {
        context.startActivity(intent);
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        MessageUtils.showToast(errorResponse);
    }
}
