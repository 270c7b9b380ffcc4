/*
 * Configures ItemTouchHelper for the label grid. Grids drag in four directions and other layouts
 * only up and down. Swiping and long-press dragging are both off, so a drag starts only from an
 * explicit startDrag. A move is accepted only between holders of the same view type, and its
 * adapter positions go to the listener's onItemMove; every change of drag state is passed on as
 * well.
 */
package com.pingan.zhiniao.ui.labelseletion;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.pingan.common.core.log.ZNLog;
import com.pingan.zhiniao.ui.labelseletion.listener.OnItemDragListener;

public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {

    public OnItemDragListener onChannelDragListener;

    public ItemDragHelperCallBack(OnItemDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    /**
     * 设置拖拽方向
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlag = 0;
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            // 流式布局支持四个方向拖拽
            dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else {
            // 列表上下拖拽
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // A swipe flag of 0, together with isItemViewSwipeEnabled returning false, keeps swipes
        // from starting, so onSwiped stays empty.
        int swipeFlag = 0;

        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 拖拽切换过程中调用
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Holders of different view types never swap, so dragging cannot carry a label past a
        // title or into another group; returning false leaves the holder where it is.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        if (onChannelDragListener != null) {
            onChannelDragListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        // Returning true tells ItemTouchHelper the move took place, so it goes on tracking the
        // dragged holder at its new position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * 拖拽状态改变回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The super call keeps ItemTouchHelper's default handling; actionState is one of its
        // ACTION_STATE constants, such as idle or drag.
        super.onSelectedChanged(viewHolder, actionState);
        ZNLog.d("DragTagViewHelper", "onSelectedChanged actionState = " + actionState);
        if (onChannelDragListener != null) {
            onChannelDragListener.onSelectedChanged(actionState);
        }
    }
}
