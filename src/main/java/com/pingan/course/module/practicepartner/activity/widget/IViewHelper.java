/*
 * Contract for helpers that build a view and accept an item-click listener.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.view.View;
import android.widget.AdapterView;

public interface IViewHelper {
    View initView();
    void attachListener(AdapterView.OnItemClickListener onItemClickListener);
}
