/*
 * Handles the result of saving a question as a draft. On success it dismisses the progress dialog,
 * posts an offset event with the question's subject id, shows a toast, clears the submitting flag
 * and closes the screen. On failure it shows the error and clears the flag, and the screen stays
 * open.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;

/**
 * 发布草稿的回调
 */
public class PostQuestionDraftCallback extends HttpCallback {
  public final PostQuestionActivity activity;

  public PostQuestionDraftCallback(PostQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int errCode, String errMsg) {
    activity.dismissProgressDialog();
    // The subject id is read from the activity's discuss question when the response arrives.
    EventPoster.postOffsetEvent(PostQuestionActivity.getDiscussQuestion(activity).getSubjectId());
    PostQuestionActivity.showDraftSuccessToast(activity, activity.getString(R.string.post_topic_activity_005));
    PostQuestionActivity.setSubmitting(activity, false);
    activity.finish();
  }

  @Override
  public void onFailure(int errCode, String errMsg) {
    activity.dismissProgressDialog();
    PostQuestionActivity.showDraftErrorToast(activity, errMsg);
    // Clearing the submitting flag on failure as well lets the user try again.
    PostQuestionActivity.setSubmitting(activity, false);
  }
}
