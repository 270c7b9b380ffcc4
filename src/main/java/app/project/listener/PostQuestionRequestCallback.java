package app.project.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;

import de.greenrobot.event.EventBus;

import app.http.callbacks.HttpCallback;
import app.core.main.modules.project.event.SerialFlagTwo;
import app.ui.util.FileUtils2;

/**
 * Finishes posting a question: notifies listeners, clears the temporary format files and closes
 * the screen.
 */
public class PostQuestionRequestCallback extends HttpCallback {

    public final ClassPostQuestionActivity activity;

    public PostQuestionRequestCallback(ClassPostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        activity.dismissProgressDialog();
        // Posted before finish() so screens listening for the flag refresh their lists.
        EventBus.getDefault().post(new SerialFlagTwo(true));
        FileUtils2.clearFormatsDir();
        ClassPostQuestionActivity.showTip(activity, activity.getString(R.string.class_post_question_activity_004));
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissProgressDialog();
        ClassPostQuestionActivity.showHint(activity, msg);
        // Temporary files are cleared on failure too, while the screen stays open for a retry.
        FileUtils2.clearFormatsDir();
    }
}
