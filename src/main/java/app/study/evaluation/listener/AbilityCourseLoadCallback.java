/*
 * Callback for the first course load of the ability course screen. The returned JSON array is
 * handed as text to the activity's result handler. On error the loading indicator is hidden and
 * the server message is shown. Unlike the level callback, it defines no onFinish step.
 */
package app.study.evaluation.listener;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;

import org.json.JSONArray;

import app.http.callbacks.JsonResponseCallback;

/**
 * 加载课程回调
 */

public class AbilityCourseLoadCallback extends JsonResponseCallback {

    public final AbilityCourseActivity activity;

    public AbilityCourseLoadCallback(AbilityCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArrayLoaded(JSONArray result) {
        super.onArrayLoaded(result);
        AbilityCourseActivity.invokeHandleResults(activity, result.toString());
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.hideLoading();
        AbilityCourseActivity.showMessage(activity, msg);
    }

}
