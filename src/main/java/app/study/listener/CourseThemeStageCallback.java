/*
 * Receives the stage list for a course theme. On success it parses a JSON array of stages and
 * hands it to the activity. On failure it hides loading and shows a toast.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewStageVo;

import java.util.List;

public class CourseThemeStageCallback extends HttpCallback {
    public final CourseThemeActivity activity;

    public CourseThemeStageCallback(CourseThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalCount, String message) {
        List<NewStageVo> stages = GsonUtils.fromJsonArray(data, NewStageVo[].class);
        // Unlike onFailure, this path does not hide the loading indicator itself.
        CourseThemeActivity.updateStages(activity, stages);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.hideLoading();
        CourseThemeActivity.showToast(activity, errorMessage);
    }
}
