/*
 * Forwards a tap on a comment's like control to the adapter's result listener, passing the comment
 * bound to this row.
 */
package app.comment.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

public class CommentLikeClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final CommentVo2 comment;

    public CommentLikeClickListener(CommentAdapter adapter, CommentVo2 comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener is not null-checked, so it must be set before a row can be tapped.
        adapter.listener.onResult(comment);
    }
}
