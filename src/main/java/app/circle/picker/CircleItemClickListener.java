/*
 * Handles a tap on one picker item. If the tapped item is not the current selection, it notifies
 * the listener with the tapped circle, stores the new index in the picker, redraws every item and
 * scrolls to the selection.
 */
package app.circle.picker;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

/**
 * RecyclerView 圈子项点击监听：点击未选中的项时通知监听器并切换选中项。
 */
public class CircleItemClickListener implements View.OnClickListener {

    public final CirclePicker.CircleAdapter adapter;

    public final CirclePicker.CircleViewHolder holder;

    public CircleItemClickListener(CirclePicker.CircleAdapter adapter, CirclePicker.CircleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the tap happens rather than when the item was bound, so it
        // stays correct after items move. It is negative while the holder is being removed.
        int currentPosition = holder.getAdapterPosition();
        if (currentPosition < 0) {
            return;
        }
        // Tapping the item that is already selected does nothing, and the listener is not called
        // again.
        if (CirclePicker.getSelectedIndex(adapter.picker) != currentPosition) {
            if (CirclePicker.getListener(adapter.picker) != null) {
                // The listener runs before the index is updated, so inside the callback
                // getSelectedCircle still returns the previous circle.
                CirclePicker.getListener(adapter.picker).onCircleSelected(
                        CirclePicker.getCircles(adapter.picker).get(currentPosition));
            }
            CirclePicker.setSelectedIndex(adapter.picker, currentPosition);
            // A full refresh is needed so the old item hides its mask and the new one shows it.
            CirclePicker.getAdapter(adapter.picker).notifyDataSetChanged();
            CirclePicker.getRecyclerView(adapter.picker).scrollToPosition(
                    CirclePicker.getSelectedIndex(adapter.picker));
        }
    }

}
