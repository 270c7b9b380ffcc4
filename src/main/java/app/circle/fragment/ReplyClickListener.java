/*
 * Click handler for a comment row's reply line. It passes the row's subject to the adapter's
 * openSubject, so it opens the same screen as the subject block.
 */
package app.circle.fragment;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

/**
 *
 * 描述：Adapter回复监听器
 */
class ReplyClickListener implements View.OnClickListener {
    private final DiscussSubject2MiniVo subject;
    private final MyCommentFragment.MyCommentAdapter adapter;

    ReplyClickListener(MyCommentFragment.MyCommentAdapter adapter, DiscussSubject2MiniVo subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        adapter.openSubject(subject);
    }
}
