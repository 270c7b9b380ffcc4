/*
 * Handles a page of comments for a class vote question. Results are appended to the activity's
 * comment list, and load-more is toggled by whether the page came back full. The int argument is
 * stored as the comment count and shown both in the title and on the question. On failure the page
 * number is rolled back and the comments-loaded step still runs.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

import java.util.List;

public class ClassVoteCommentCallback extends HttpCallback {
    public final ClassVoteInfoActivity activity;

    public ClassVoteCommentCallback(ClassVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String bodyContent, int position, String extra) {
        // Page 1 replaces the list; later pages append to it.
        if (ClassVoteInfoActivity.getPage(this.activity) == 1) {
            ClassVoteInfoActivity.getComments(this.activity).clear();
        }
        ClassVoteInfoActivity.setPosition(this.activity, position);
        List<CommentVo2> list = GsonUtils.fromJsonArray(bodyContent, CommentVo2[].class);
        // E.g. with page size 10, 7 comments turn load-more off.
        if (list.size() < ClassVoteInfoActivity.getPageSize(this.activity)) {
            ClassVoteInfoActivity.getListView(this.activity).setLoadMoreAble(false);
        } else {
            ClassVoteInfoActivity.getListView(this.activity).setLoadMoreAble(true);
        }
        ClassVoteInfoActivity.getCommentTitle(this.activity).setText(this.activity.getString(R.string.class_question_info_activity_020, ClassVoteInfoActivity.getPosition(this.activity)));
        ClassVoteInfoActivity.getComments(this.activity).addAll(list);
        ClassVoteInfoActivity.getAdapter(this.activity).notifyDataSetChanged();
        ClassVoteInfoActivity.getClassQuestion(this.activity).setCountOfComments(ClassVoteInfoActivity.getPosition(this.activity) + "");
        ClassVoteInfoActivity.refreshOwnerMenu(this.activity);
        ClassVoteInfoActivity.invokeOnCommentsLoaded(this.activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        if (ClassVoteInfoActivity.getPage(this.activity) > 1) {
            // Rolls back the page advanced for the failed load so a retry asks for the same page
            // again.
            ClassVoteInfoActivity.getAndDecrementPage(this.activity);
        }
        // Runs on both outcomes.
        ClassVoteInfoActivity.invokeOnCommentsLoaded(this.activity);
        ClassVoteInfoActivity.showNetworkMessage(this.activity, msg);
    }
}
