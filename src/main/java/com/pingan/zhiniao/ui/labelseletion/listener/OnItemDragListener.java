/*
 * Callbacks from the label list's drag handling. They cover moves between positions, a row
 * changing type, clicks on a selected label, drag state changes, and the request to start dragging
 * a row.
 */
package com.pingan.zhiniao.ui.labelseletion.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pingan.zhiniao.ui.labelseletion.model.LabelSelectionItem;

/**
 * Drag and click events of the label selection list.
 */
public interface OnItemDragListener<T> {

    void onItemMove(int fromPosition, int toPosition);

    void onLabelTypeChanged(LabelSelectionItem<T> labelSelectionItem);

    void onSelectItemClick(View itemView, T label);

    void onSelectedChanged(int actionState);

    void onStarDrag(RecyclerView.ViewHolder viewHolder);
}
