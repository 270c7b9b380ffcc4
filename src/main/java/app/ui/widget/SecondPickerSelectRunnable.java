/*
 * Applies a selection to a V4_HorizontalPickerView_Second. The given item's one or two TextViews
 * get the selected colour and fake bold, and every other item's get the normal colour and regular
 * weight. It then records the index, scrolls so the chosen item is centred and, when asked, tells
 * the listener. Unlike the first picker's runnable, it touches no ViewPager or marker view.
 */
package app.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_Second;

public class SecondPickerSelectRunnable implements Runnable {

    public final V4_HorizontalPickerView_Second picker;
    public final View item;
    public final boolean notifyListener;

    public SecondPickerSelectRunnable(V4_HorizontalPickerView_Second picker, View item, boolean notifyListener) {
        this.picker = picker;
        this.item = item;
        this.notifyListener = notifyListener;
    }

    @Override
    public void run() {
        // Stays -1 if item is not a child, and that -1 is what the listener then receives.
        picker.checkedIndex = -1;

        int move = 0;
        for (int i = 0; i < picker.container.getChildCount(); i++) {
            // Each child must be a LinearLayout whose first child is a TextView; a second child,
            // when present, must also be a TextView.
            LinearLayout itemContainer = (LinearLayout) picker.container.getChildAt(i);
            if (itemContainer != item) {
                TextView titleText = (TextView) itemContainer.getChildAt(0);
                titleText.setTextColor(picker.normalColor);
                titleText.getPaint().setFakeBoldText(false);

                if (itemContainer.getChildCount() > 1) {
                    TextView subText = (TextView) itemContainer.getChildAt(1);
                    subText.setTextColor(picker.normalColor);
                    subText.getPaint().setFakeBoldText(false);
                }
            } else {
                picker.checkedIndex = i;
                TextView titleText = (TextView) itemContainer.getChildAt(0);
                titleText.setTextColor(picker.selectedColor);
                titleText.getPaint().setFakeBoldText(true);

                if (itemContainer.getChildCount() > 1) {
                    TextView subText = (TextView) itemContainer.getChildAt(1);
                    subText.setTextColor(picker.selectedColor);
                    subText.getPaint().setFakeBoldText(true);
                }

                // Centre of the chosen item; e.g. left 200 and width 80 give 240, and a 400px
                // picker then scrolls to 240 - 200 = 40.
                move = itemContainer.getLeft() + itemContainer.getWidth() / 2;
            }
        }
        // If no item matched, move is 0 and the target is minus half the width, which the scroll
        // view clamps to the start.
        picker.smoothScrollTo(move - picker.getMeasuredWidth() / 2, 0);

        if (notifyListener) {
            if (null != picker.listener) {
                picker.listener.onItemSelected(picker.checkedIndex);
            }
        }
    }
}
