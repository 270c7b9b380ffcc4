/*
 * Click handler for a comment row's subject block. It holds that row's subject and asks the
 * adapter's openSubject to open the detail screen for its type.
 */
package app.circle.fragment;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

/**
 *
 * 描述：Adapter对象点击事件监听器
 */
class ObjectClickListener implements View.OnClickListener {

    private final DiscussSubject2MiniVo subject;
    private final MyCommentFragment.MyCommentAdapter adapter;

    ObjectClickListener(MyCommentFragment.MyCommentAdapter adapter, DiscussSubject2MiniVo subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        adapter.openSubject(subject);
    }
}
