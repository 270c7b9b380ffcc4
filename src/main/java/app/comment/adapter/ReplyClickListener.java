/*
 * Passes a tap to the host CommentListAdapter's replyListener with the comment bound to this row.
 * The host must have a replyListener set before the tap.
 */
package app.comment.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

class ReplyClickListener implements View.OnClickListener
{

    public final CommentListAdapter host;
    public final NewCommentVo comment;

    public ReplyClickListener(CommentListAdapter host, NewCommentVo comment)
    {
        this.host = host;
        this.comment = comment;
    }


    @Override
    public void onClick(View v)
    {
        host.replyListener.onResult(comment);
    }

}
