/*
 * Handles the year options request for the supervise study screen. On success, the parsed options
 * are stored in the activity and shown. On failure, the loading indicator is hidden and the error
 * is shown.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.YearOptionVo;

public class SuperviseStudyYearLoadCallback extends HttpCallback {

    public final SuperviseStudyActivity activity;

    public SuperviseStudyYearLoadCallback(SuperviseStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int total, String msg) {
        SuperviseStudyActivity.setYearOptions(activity, GsonUtils.toList(jsonStr, YearOptionVo[].class));

        // The success path does not call hideLoading here; only the failure path hides loading in
        // this callback.
        SuperviseStudyActivity.showYearOptions(activity);
    }

    @Override
    public void onFailure(int code, String errorInfo) {
        // Loading is hidden before the error is shown, so the indicator does not stay up over the
        // error.
        activity.hideLoading();

        SuperviseStudyActivity.showYearLoadError(activity, errorInfo);
    }
}
