/*
 * Keeps a horizontal picker in step with a ViewPager: each page selection moves the picker to the
 * same index, passing false as the second argument of selectIndex.
 */
package app.lib.common.widget;

import android.support.v4.view.ViewPager;

import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

/**
 * 翻页时选中对应的标签（不再通知监听，避免与翻页相互触发）
 */
public class FirstPickerPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final V4_HorizontalPickerView_First picker;

    public FirstPickerPageListener(V4_HorizontalPickerView_First picker) {
        this.picker = picker;
    }

    @Override
    public void onPageSelected(int position) {
        // The page position is used as the picker index as it is, so pages and picker items must
        // be in the same order and have the same count.
        picker.selectIndex(position, false);
    }
}
