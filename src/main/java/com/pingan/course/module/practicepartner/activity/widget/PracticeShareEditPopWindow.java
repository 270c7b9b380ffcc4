/*
 * A popup that wraps an inflated share-edit layout, closes when that layout is tapped, and appears
 * 70dp lower than the position its caller passes.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.R;

public class PracticeShareEditPopWindow extends PopupWindow {
    public final View mRootView;
    public Context mContext;

    public PracticeShareEditPopWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView = LayoutInflater.from(context).inflate(R.layout.zn_practice_share_edit_pop_window, null);
        mContext = context;
        setContentView(mRootView);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With focus and outside touches turned off, the popup takes no key input and does not
        // close on outside taps; a tap on its root view closes it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setFocusable(false);
        setTouchable(true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Every show shifts y down by 70dp converted to pixels, so at density 3 a y of 0 becomes
        // 210.
        super.showAtLocation(parent, gravity, x, y + SizeUtils.dp2pix(mContext, 70));
    }
}
