/*
 * Applies a successful comment deletion on the answer detail screen. It removes the comment
 * captured at construction from the shared list, refreshes the count text and the adapter, and
 * ends loading. A failure shows the server message and leaves the list unchanged.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

public class AnswerDeleteCallback extends HttpCallback {

    private final AnswerDetailActivity activity;
    private final int position;
    /**
     * Captured in the constructor, so the position must be valid in the comment list when this
     * callback is created. Removal later is by object, not by index, so list changes before the
     * reply arrives don't make it remove a different item.
     */
    private final Object comment;

    public AnswerDeleteCallback(AnswerDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        this.comment = AnswerDetailActivity.getCommentList(activity).get(position);
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        AnswerDetailActivity.showDeleteSuccess(activity,
                activity.getString(R.string.circle_topic_info_activity_022));

        // remove from commentList
        AnswerDetailActivity.getCommentList(activity).remove(comment);

        // update commentCount text
        android.widget.TextView tv = AnswerDetailActivity.getCommentCountText(activity);
        // Formatted after the removal above, so the count is read once the comment is gone.
        String text = activity.getString(R.string.answer_detail_activity_004,
                AnswerDetailActivity.getCommentCount(activity));
        tv.setText(text);

        // notify adapter
        AnswerDetailActivity.getCommentAdapter(activity).notifyDataSetChanged();

        // finishLoading
        AnswerDetailActivity.finishLoading(activity);
    }

    @Override
    public void onFailure(int code, String message) {
        AnswerDetailActivity.showDeleteError(activity, message);
    }
}
