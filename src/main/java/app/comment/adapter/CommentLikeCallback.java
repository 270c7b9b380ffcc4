/*
 * Handles the server result of liking a comment. On success, it shows a toast, switches the like
 * icon to its highlighted image, writes the new count into the count view, and stores that count
 * on the comment and marks it as liked. On failure, it shows the server's message as a toast.
 */
package app.comment.adapter;

import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

/**
 * 点赞回调类
 */
public class CommentLikeCallback extends HttpCallback {
    public final CommentAdapter.LikeClickListener likeListener;
    public final int position;
    public final TextView countView;
    public final CommentVo2 comment;

    public CommentLikeCallback(CommentAdapter.LikeClickListener likeListener, int position, TextView countView, CommentVo2 comment) {
        this.likeListener = likeListener;
        this.position = position;
        this.countView = countView;
        this.comment = comment;
    }

    @Override
    public void onSuccess(String result, int flag, String msg) {
        // The toast text is read through the adapter's context, so the adapter must still hold its
        // context when the result arrives.
        MessageUtils.showToast(likeListener.adapter.context.getString(R.string.comment_adapter_004));
        likeListener.likeIcon.setImageResource(R.drawable.v4_pic_circle_icon_like_hl);
        int likeCount = position + 1;
        countView.setText(likeCount + "");
        comment.setHits(Integer.valueOf(Integer.toString(likeCount)));
        comment.setHasAppraised(true);
    }

    @Override
    public void onFailure(int code, String msg) {
        MessageUtils.showToast(msg);
    }
}
