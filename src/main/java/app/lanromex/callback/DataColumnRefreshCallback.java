package app.lanromex.callback;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnStageVo;

/**
 * Handles the response for a stage's courses, which belong to the stage they were asked for.
 * Loading is hidden on both success and failure.
 */
public class DataColumnRefreshCallback extends HttpCallback {

    public final DataColumnInfoActivity activity;
    public final MaterialColumnStageVo stage;

    public DataColumnRefreshCallback(DataColumnInfoActivity activity, MaterialColumnStageVo stage) {
        this.activity = activity;
        this.stage = stage;
    }

    @Override
    public void onSuccess(String response, int totalRecord, String message) {
        activity.hideLoading();
        DataColumnInfoActivity.onCoursesLoaded(activity, stage, response);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.hideLoading();
        DataColumnInfoActivity.showError(activity, message);
    }
}
