/*
 * Builds one tab cell by inflating a layout that holds a title, a count label and an underline,
 * and keeps references to all three for the setters. The selected colour starts from a skin
 * resource and can be replaced by setSelectColor. setSelected switches the title and count between
 * that colour and the unselected skin colour, and shows the underline only while the tab is
 * selected. Position is stored here only so that the owning bar can tell which tab was clicked.
 */
package com.pingan.common.ui.widget.tab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

public class MyTabItem extends FrameLayout {
    public TextView mTextView;
    public TextView mCountView;
    public View     mLine;
    public Context  mContext;
    public int      mPosition;
    @ColorInt
    public int      mSelectColor;

    public MyTabItem(Context context) {
        this(context, null);
    }

    public MyTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Returns an empty string rather than null when there is no title view or it holds no text.
     */
    public String getText() {
        if (mTextView == null || mTextView.getText() == null) {
            return "";
        }
        return mTextView.getText().toString();
    }

    /**
     * INVISIBLE keeps the underline's space in the layout. A later setSelected(true) shows the
     * line again.
     */
    public void hideLine(boolean isHide) {
        mLine.setVisibility(isHide ? INVISIBLE : VISIBLE);
    }

    /**
     * Runs from the constructor, so every view field is set before any setter is used.
     */
    public void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.zn_super_tab_item, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTextView = (TextView) view.findViewById(R.id.super_tab_text);
        mLine = view.findViewById(R.id.super_tab_line);
        mCountView = (TextView) view.findViewById(R.id.super_tab_count);
        mSelectColor = getResources().getColor(R.color.common_skin_green);
    }

    public void setCount(int count) {
        mCountView.setText(String.valueOf(count));

    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The underline's background must be a GradientDrawable, because its fill is recoloured
     * directly here.
     */
    public void setSelectColor(@ColorInt int color) {
        mSelectColor = color;
        ((GradientDrawable) mLine.getBackground()).setColor(color);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The colour is chosen on each call, so a colour set with setSelectColor takes effect the
        // next time the tab is selected.
        int color = selected ? mSelectColor : getResources().getColor(R.color.common_skin_unselect);
        mTextView.setTextColor(color);
        mCountView.setTextColor(color);

        mLine.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public void setText(@StringRes int text) {
        mTextView.setText(text);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }
}
