/*
 * Defines what the label adapter needs from its user: a layout and a view holder for each
 * LabelType, binding for each kind of row, and a hook run when editing starts or stops. Title
 * binders also receive a LabelEditHelper so their views can switch edit mode or read the
 * unselected count.
 */
package com.pingan.zhiniao.ui.labelseletion;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pingan.zhiniao.ui.labelseletion.model.Label;
import com.pingan.zhiniao.ui.labelseletion.model.LabelSelectionItem;
import com.pingan.zhiniao.ui.labelseletion.model.LabelType;

public interface LabelSetup<T extends Label> {
    /**
     * 获取具体的ItemView的{@link LayoutRes}
     */
    @LayoutRes int getLayoutRes(LabelType labelType);

    /**
     * 获取自定义的ViewHolder
     */
    LabelViewHolder getViewHolder(LabelType labelType, View view);

    /**
     * 绑定UnSelectedTitle
     */
    void bindUnSelectedTitle(LabelViewHolder holder, LabelSelectionItem<T> item,
                             LabelEditHelper helper);


    /**
     * Unlike the other holder methods, takes no LabelType or view, so the implementation supplies
     * the holder entirely by itself.
     */
    LabelViewHolder getUnSelectedTitleViewHolder();

    /**
     * 绑定SelectedTitle
     */
    void bindSelectedTitle(LabelViewHolder holder, LabelSelectionItem<T> item,
                           LabelEditHelper helper);

    /**
     * 绑定unselected View
     */
    void bindUnSelected(LabelViewHolder holder, LabelSelectionItem<T> item);

    /**
     * 绑定Selected View
     */
    void bindSelected(LabelViewHolder holder, LabelSelectionItem<T> item);

    /**
     * 绑定Always View
     */
    void bindAlwaysSelected(LabelViewHolder holder, LabelSelectionItem<T> item);

    /**
     * 改变和保存状态类似不同的编辑状态，这个方法由使用者定义
     * 如手动实现View的动画
     * 或者启用RecyclerView的动画
     * 或者Add/Remove item
     *
     * @param editing              是否是编辑状态
     * @param isLongClickEditOrNot 给用户容错，用来判断是不是长按触发事件
     */
    void chanEditState(RecyclerView recyclerView, boolean editing, String isLongClickEditOrNot);

    /**
     * Called by the adapter constructor with its initial flag; the adapter then keeps its own
     * isEditing field.
     */
    void setIsEditing(boolean editing);

    boolean isEditing();
}
