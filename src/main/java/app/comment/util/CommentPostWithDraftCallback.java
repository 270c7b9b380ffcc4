/*
 * Handles the server reply to a section comment sent by CommentPoster.sendSectionComment. Success
 * shows a confirmation toast and triggers the listener's refresh. Failure resets the primary
 * throttle record, rather than the secondary one used by CommentPostCallback, then shows the
 * server's error and closes the loading indicator.
 */
package app.comment.util;

import android.content.Context;

import com.sylefen.manager_dhcx.R;

import app.circle.picker.ActionThrottle;
import app.util.MessageUtils;
import app.http.callbacks.HttpCallback;

/**
 *  发表章节评论的回调
 *
 */
public final class CommentPostWithDraftCallback extends HttpCallback {

    public final Context context;
    public final CommentPoster.RefreshListener listener;

    /**
     * Instantiates a new comment post with draft callback.
     *
     * @param context  the context
     * @param listener  the listener
     */
    public CommentPostWithDraftCallback(Context context, final CommentPoster.RefreshListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result, int returnCode, String returnMsg) {
        MessageUtils.showToast(context.getString(R.string.comment_utils_005));
        listener.onRefresh();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Records an empty text with time 0 in the primary slot.
        ActionThrottle.recordPrimary("", 0L);
        MessageUtils.showToast(errorMessage);
        MessageUtils.dismissLoading();
    }

}
