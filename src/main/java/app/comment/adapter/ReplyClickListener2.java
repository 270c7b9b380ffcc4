/*
 * Handles a tap on the reply view by passing the bound comment to the adapter's reply listener.
 * That listener is called without a null check, so the host must set it before any reply tap.
 */
package app.comment.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

/**
 * Function：点击回复
 */
class ReplyClickListener2 implements View.OnClickListener {
    public final NewCommentVo commentVo;
    public final CommentQuickAdapter adapter;

    public ReplyClickListener2(CommentQuickAdapter adapter, NewCommentVo commentVo) {
        this.adapter = adapter;
        this.commentVo = commentVo;
    }

    @Override
    public void onClick(View v) {
        CommentQuickAdapter.getQuickReplyListener(adapter).onResult(commentVo);
    }
}
