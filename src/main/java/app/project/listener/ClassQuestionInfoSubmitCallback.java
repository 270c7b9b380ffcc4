/*
 * Handles the server reply to a question submission. Success shows a notice, posts a
 * SerialFlagThree(true) event and closes the screen. Failure only shows an alert and posts no
 * event.
 */
package app.project.listener;

import app.core.main.modules.project.event.SerialFlagThree;
import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

import de.greenrobot.event.EventBus;

/**
 * 问题提交回调
 */
public class ClassQuestionInfoSubmitCallback extends HttpCallback {
    public final ClassQuestionInfoActivity activity;

    public ClassQuestionInfoSubmitCallback(ClassQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int resultCode, String resultMessage) {
        ClassQuestionInfoActivity.showNotice(activity, activity.getString(R.string.class_question_info_activity_013));
        // The event is posted before finish() is called.
        EventBus.getDefault().post(new SerialFlagThree(true));
        activity.finish();
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        ClassQuestionInfoActivity.showAlert(activity, resultMessage);
    }
}
