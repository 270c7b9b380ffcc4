/*
 * Click handler bound to one row's join button. It carries that row's circle and passes it to the
 * adapter's requestJoin, which shows progress and sends the join request.
 */
package app.circle.fragment;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

/**
 *
 * 描述：Adapter子项点击事件监听器
 */
class JoinCircleClickListener implements View.OnClickListener {

    private final NotJoinedCircleFragment.NotJoinedCircleAdapter adapter;
    private final MyCircleVo circle;

    JoinCircleClickListener(NotJoinedCircleFragment.NotJoinedCircleAdapter adapter, MyCircleVo circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View view) {
        adapter.requestJoin(circle);
    }
}
