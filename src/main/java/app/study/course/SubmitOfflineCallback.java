/*
 * Handles the reply to the bulk offline read-time upload. Success deletes every stored read-time
 * row of the current user, including rows saved after the upload began. Either outcome is
 * forwarded to the optional listener.
 */
package app.study.course;

import app.http.callbacks.HttpCallback;

public final class SubmitOfflineCallback extends HttpCallback {
    public final CourseReadTimeUtils.ReadTimeListener listener;

    public SubmitOfflineCallback(CourseReadTimeUtils.ReadTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String rc, int lastCount, String totalCount) {
        CourseReadTimeUtils.deleteAllReadTimes();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(int returnCode, String errMsg) {
        if (listener != null) {
            listener.onFail();
        }
    }
}
