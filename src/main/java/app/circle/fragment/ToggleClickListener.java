/*
 * Drives one edit toggle: when dragging is already on it commits the new order and returns;
 * otherwise it turns edit mode on.
 */
package app.circle.fragment;

import android.view.View;

/**
 * 编辑栏切换按钮点击监听器
 */
public class ToggleClickListener implements View.OnClickListener {

    private final JoinedCircleFragment owner;

    public ToggleClickListener(JoinedCircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 发布排序请求
        if (owner.touchCallback.isDragEnabled()) {
            owner.commitOrder();
            return;
        }
        // 进入编辑模式
        owner.setEditMode(true);
    }

}
