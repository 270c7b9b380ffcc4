/*
 * Handles the reply that tells whether a course has a question bank. The reply object is converted
 * to an exam bean and stored on the activity. The exercise image is shown only when that bean
 * exists and its id is not 0. Errors show the server message, and onFinish hides the loading
 * indicator.
 */
package app.study.evaluation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;

import org.json.JSONObject;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

/**
 * 查看课程内容是否存在题库
 */

public class AbilityCourseInfoCallback extends JsonResponseCallback {

    public final AbilityCourseActivity activity;

    public AbilityCourseInfoCallback(AbilityCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onObjectLoaded(JSONObject result) {
        super.onObjectLoaded(result);
        AbilityCourseActivity.setExam(activity, GsonUtils.fromJson2(result.toString(), ExamActivityBean.class));
        // The bean is read back from the activity, so a null bean and an id of 0 both hide the
        // image.
        AbilityCourseActivity.getExerciseImage(activity).setVisibility(AbilityCourseActivity.getExam(activity) != null && AbilityCourseActivity.getExam(activity).getId() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AbilityCourseActivity.showMessage(activity, msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
