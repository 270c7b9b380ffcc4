/*
 * Applies a selection to a V4_HorizontalPickerView_First and is run as a Runnable so it can be
 * posted to the view. It walks every item, recolours its text, and shows the item's second child
 * only on the selected item. It records the index in checkedIndex, scrolls so the chosen item is
 * centred, moves the picker's ViewPager to the same index when one exists, and optionally tells
 * the listener.
 */
package app.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

public class FirstPickerSelectRunnable implements Runnable {

    public final V4_HorizontalPickerView_First picker;
    public final View item;
    public final boolean notifyListener;

    public FirstPickerSelectRunnable(V4_HorizontalPickerView_First picker, View item, boolean notifyListener) {
        this.picker = picker;
        this.item = item;
        this.notifyListener = notifyListener;
    }

    @Override
    public void run() {
        // Reset first so that, if item is not among the children, checkedIndex stays -1 and that
        // value is what the pager and listener receive.
        picker.checkedIndex = -1;

        int move = 0;
        for (int i = 0; i < picker.container.getChildCount(); i++) {
            RelativeLayout itemContainer = (RelativeLayout) picker.container.getChildAt(i);
            // Each child must be a RelativeLayout whose first child is a LinearLayout of one or
            // two TextViews and whose second child is the selection marker; any other shape throws
            // ClassCastException at these casts.
            LinearLayout textContainer = (LinearLayout) itemContainer.getChildAt(0);

            if (itemContainer != item) {
                ((TextView) textContainer.getChildAt(0)).setTextColor(picker.normalColor);
                if (textContainer.getChildCount() > 1) {
                    ((TextView) textContainer.getChildAt(1)).setTextColor(picker.normalColor);
                }
                itemContainer.getChildAt(1).setVisibility(View.GONE);
            } else {
                picker.checkedIndex = i;
                ((TextView) textContainer.getChildAt(0)).setTextColor(picker.selectedColor);
                if (textContainer.getChildCount() > 1) {
                    ((TextView) textContainer.getChildAt(1)).setTextColor(picker.selectedColor);
                }
                itemContainer.getChildAt(1).setVisibility(View.VISIBLE);

                // Horizontal centre of the item in container coordinates; e.g. left 300 and width
                // 120 give 360, and with a 720px picker the scroll target below is 360 - 360 = 0.
                move = itemContainer.getLeft() + itemContainer.getWidth() / 2;
            }
        }
        picker.smoothScrollTo(move - picker.getMeasuredWidth() / 2, 0);

        if (V4_HorizontalPickerView_First.getViewPager(picker) != null) {
            V4_HorizontalPickerView_First.getViewPager(picker).setCurrentItem(picker.checkedIndex);
        }

        if (notifyListener) {
            if (null != picker.listener) {
                picker.listener.onItemSelected(picker.checkedIndex);
            }
        }
    }
}
