/*
 * A PopupWindow whose content is built in code: a tip line and three clickable text rows. Each row
 * dismisses the popup and then calls the matching listener method, so the popup is already gone
 * whichever choice is handled. The constructor only prepares the window; showing it is left to the
 * caller.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Offers a guided walk through the drawing practice: start it, close the offer, or quit.
 */
public class DrawGuideTipsPop extends PopupWindow {

    /**
     * The user's choice.
     */
    public interface OnListener {
        void onGuideStart();

        void onGuideClose();

        void onGuideQuit();
    }

    /**
     * May be null; every click checks it.
     */
    private final OnListener mListener;

    public DrawGuideTipsPop(Context context, View anchor, OnListener listener) {
        super(context);
        mListener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        TextView tips = new TextView(context);
        tips.setText("New to drawing practice? Follow the guide once.");
        content.addView(tips);
        content.addView(button(context, "Start the guide", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs after the popup has closed.
                dismiss();
                if (mListener != null) {
                    mListener.onGuideStart();
                }
            }
        }));
        content.addView(button(context, "Not now", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onGuideClose();
                }
            }
        }));
        content.addView(button(context, "Quit practice", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onGuideQuit();
                }
            }
        }));
        setContentView(content);
        // Full width, with the height taken from the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window background is transparent; the white comes from the content layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
    }

    /**
     * Builds a plain centred TextView with 10dp padding as a row; for example, density 3 gives 30
     * px of padding.
     */
    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(listener);
        return view;
    }
}
