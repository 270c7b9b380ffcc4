package app.study.course;

import app.http.callbacks.ResponseCallback;
import app.preferences.UserPrefs;

public final class ErrorLogCallback extends ResponseCallback {
    @Override
    public void onSuccess(String content, int status, String message) {
        UserPrefs.setLastOrgCode(content);
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
    }
}
