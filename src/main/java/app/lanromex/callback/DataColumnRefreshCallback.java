package app.lanromex.callback;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;

/**
 * Handles the response for a stage's courses. Loading is hidden on both success and failure.
 */
public class DataColumnRefreshCallback extends HttpCallback {

    public final DataColumnInfoActivity activity;

    public DataColumnRefreshCallback(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int totalRecord, String message) {
        activity.hideLoading();
        DataColumnInfoActivity.onCoursesLoaded(activity, response);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.hideLoading();
        DataColumnInfoActivity.showError(activity, message);
    }
}
