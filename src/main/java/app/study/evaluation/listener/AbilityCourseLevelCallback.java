/*
 * Callback for loading the course items of one level. The returned JSON array is passed as text to
 * the activity's course item handler. Errors hide the loading indicator and show the server
 * message, and onFinish stops the list's refresh state.
 */
package app.study.evaluation.listener;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;

import org.json.JSONArray;

import app.http.callbacks.JsonResponseCallback;

/**
 * 加载某一级别回调
 */

public class AbilityCourseLevelCallback extends JsonResponseCallback {
    public final AbilityCourseActivity activity;

    public AbilityCourseLevelCallback(AbilityCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArrayLoaded(JSONArray result) {
        super.onArrayLoaded(result);
        AbilityCourseActivity.invokeHandleCourseItems(activity, result.toString());
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.hideLoading();
        AbilityCourseActivity.showMessage(activity, msg);
    }


    @Override
    public void onFinish() {
        super.onFinish();
        // Resetting the refresh state here keeps it in one place instead of repeating it in the
        // success and error methods.
        AbilityCourseActivity.invokeStopListRefresh(activity);
    }

}
