/*
 * Forwards a tap on a comment's reply area to the adapter's current comment listener, passing the
 * bound comment, and does nothing while no listener is set.
 */
package app.workstation.search;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.CommentVo;

public class CommentReplyClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final CommentVo comment;

    public CommentReplyClickListener(CommentAdapter adapter, CommentVo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (CommentAdapter.getListener(adapter) != null) {
            CommentAdapter.getListener(adapter).onCommentClick(comment);
        }
    }
}
