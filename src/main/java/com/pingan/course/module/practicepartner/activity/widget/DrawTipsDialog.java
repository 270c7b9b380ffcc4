/*
 * A dialog in DialogCommonStyle. onCreate builds a vertical panel with a rounded white background,
 * holding an optional image loaded by Glide from mImgUrl and the description text below it. A tap
 * on the panel dismisses the dialog, and a touch outside it cancels the dialog.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pingan.course.module.practicepartner.R;

/**
 * Shows the hint of the current drawing step: its picture and description; a tap closes it.
 */
public class DrawTipsDialog extends Dialog {

    /**
     * A null or empty URL means no image view is added at all.
     */
    private final String mImgUrl;
    private final String mDescription;

    public DrawTipsDialog(Context context, String imgUrl, String description) {
        super(context, R.style.DialogCommonStyle);
        mImgUrl = imgUrl;
        mDescription = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.round_white_bg);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        // Skipping the view entirely leaves no blank space above the text when there is no image.
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            // Full width, with setAdjustViewBounds letting the height follow the image's aspect
            // ratio.
            content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide loads the image asynchronously, so the text shows first.
            Glide.with(getContext()).load(mImgUrl).into(image);
        }
        TextView text = new TextView(getContext());
        text.setText(mDescription);
        content.addView(text);
        // The listener is on the whole panel, so a tap on the image or the text also closes the
        // dialog.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
