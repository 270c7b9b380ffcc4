/*
 * Handles the server reply to deleting an answer. On success it removes the answer locally, lowers
 * the shown count, hides the header when no answers are left, and refreshes the list.
 */
package app.project.listener;

import android.view.View;

import app.ui.util.CommonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

/**
 * 删除回答请求回调
 */
public class ClassQuestionInfoRemoveCallback extends HttpCallback {
    public final int position;
    /**
     * Holds the comment object itself, not only its index, so success removes that object wherever
     * it now sits.
     */
    private final Object comment;
    public final ClassQuestionInfoActivity activity;

    public ClassQuestionInfoRemoveCallback(ClassQuestionInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        // The comment is read when the callback is built, so the position must be a valid index
        // into the comment list at that moment.
        this.comment = ClassQuestionInfoActivity.getComments(activity).get(position);
    }

    @Override
    public void onSuccess(String data, int resultCode, String resultMessage) {
        // The prompt reuses the same string resource as a successful question submission.
        ClassQuestionInfoActivity.showPrompt(activity, activity.getString(R.string.class_question_info_activity_013));
        // Removes the comment held at request time, even if the list changed while it ran.
        ClassQuestionInfoActivity.getComments(activity).remove(comment);
        // decrementLoadedCount runs even if the comment was not found in the list, and its
        // returned value fills the title's format argument.
        ClassQuestionInfoActivity.getCommentTitle(activity).setText(activity.getString(R.string.class_question_info_activity_007, ClassQuestionInfoActivity.decrementLoadedCount(activity)));
        // The header is hidden when the remaining list is empty, for example after deleting the
        // only answer.
        ClassQuestionInfoActivity.getCommentHeader(activity).setVisibility(CommonUtils.isCollectionEmpty(ClassQuestionInfoActivity.getComments(activity)) ? View.GONE : View.VISIBLE);
        // The adapter is notified last, after the list, title and header have all been updated.
        ClassQuestionInfoActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        // On failure the list is left untouched.
        ClassQuestionInfoActivity.showTip(activity, resultMessage);
    }
}
