/*
 * Handles the question submit request. On success it dismisses the progress dialog, posts an
 * update event, shows a toast, clears the submitting flag and closes the screen. On failure it
 * shows the error and clears the flag, and the screen stays open.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;

/**
 * 提交问题成功和失败的回调
 */
public class PostQuestionSubmitCallback extends HttpCallback {
  public final PostQuestionActivity activity;

  public PostQuestionSubmitCallback(PostQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int errCode, String errMsg) {
    activity.dismissProgressDialog();
    // The update event is posted before the screen closes.
    EventPoster.postUpdate();

    PostQuestionActivity.showSubmitSuccessToast(activity, activity.getString(R.string.post_topic_activity_005));
    PostQuestionActivity.setSubmitting(activity, false);
    activity.finish();
  }

  @Override
  public void onFailure(int errCode, String errMsg) {
    activity.dismissProgressDialog();
    PostQuestionActivity.showSubmitErrorToast(activity, errMsg);
    PostQuestionActivity.setSubmitting(activity, false);
  }
}
