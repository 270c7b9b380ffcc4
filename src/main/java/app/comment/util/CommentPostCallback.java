/*
 * Handles the server reply to a comment or reply sent by CommentPoster.sendCommentWithFiles. On
 * success it shows a confirmation toast and asks the RefreshListener to reload. On failure it
 * resets the secondary throttle record, shows the server's error text and closes the loading
 * indicator.
 */
package app.comment.util;

import android.content.Context;

import com.sylefen.manager_dhcx.R;

import app.circle.picker.ActionThrottle;
import app.util.MessageUtils;
import app.http.callbacks.HttpCallback;

/**
 *  发表评论的回调
 *
 */
public final class CommentPostCallback extends HttpCallback {

    public final Context context;
    public final CommentPoster.RefreshListener listener;

    /**
     * Instantiates a new comment post callback.
     *
     * @param context  the context
     * @param listener  the listener
     */
    public CommentPostCallback(Context context, final CommentPoster.RefreshListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result, int returnCode, String returnMsg) {
        MessageUtils.showToast(context.getString(R.string.comment_utils_005));
        // Success does not dismiss the loading indicator here; only the failure path below does.
        listener.onRefresh();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Writes an empty text with time 0 into the secondary slot, the same slot CommentPoster
        // reads through isThrottledSecondary before posting.
        ActionThrottle.recordSecondary("", 0L);
        MessageUtils.showToast(errorMessage);
        MessageUtils.dismissLoading();
    }

}
