/*
 * On success binds the vote result on the vote detail screen; on failure hides loading and shows
 * the topic error.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import app.http.callbacks.HttpCallback;

/**
 * Callback that binds the vote result on success.
 */
public class VoteLoadCallback extends HttpCallback {

    public final CircleVoteInfoActivity activity;

    public VoteLoadCallback(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String topicJson, int responseCode, String rawResponse) {
        // None of the response arguments are passed to the binding call.
        CircleVoteInfoActivity.bindVoteResult(activity);
    }

    @Override
    public void onFailure(int errorCode, String error) {
        // 隐藏加载
        activity.hideLoading();

        // The indicator is hidden before the error is shown.
        CircleVoteInfoActivity.showTopicError(activity, error);
    }
}
