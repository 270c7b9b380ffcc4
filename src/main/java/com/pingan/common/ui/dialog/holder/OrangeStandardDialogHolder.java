/*
 * Renders the orange style: a two-button dialog whose window width is derived from the screen
 * width, with each text view hidden when its value is empty. The negative text goes on the left
 * button and the positive text on the right. Its click handlers only run the callbacks and never
 * dismiss the dialog, so callers close it themselves.
 */
package com.pingan.common.ui.dialog.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.practicepartner.R;

import com.pingan.smartrefresh.layout.util.DensityUtil;

public class OrangeStandardDialogHolder extends DialogHolder {

    public TextView mTitleTv;

    public TextView mContentTv;

    public TextView mLeftTv;

    public TextView mRightTv;

    public OrangeStandardDialogHolder(ZDialog dialog) {
        super(dialog);
    }

    @Override
    public void initView() {
        super.initView();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Dialog width is the value from android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels minus DensityUtil.dp2px(76.0F); this only has effect
            // because it runs after super.initView() has created the window content.
            layoutParams.width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels - DensityUtil.dp2px(76.0F);
            window.setAttributes(layoutParams);
        }

        mTitleTv = (TextView) mRootView.findViewById(R.id.title_tv);
        mContentTv = (TextView) mRootView.findViewById(R.id.content_tv);
        mLeftTv = (TextView) mRootView.findViewById(R.id.left_btn);
        mRightTv = (TextView) mRootView.findViewById(R.id.right_btn);
    }

    @Override
    public void updateView() {
        // Reads mCsContent rather than mContent, because every Builder.content overload stores its
        // text in mCsContent.
        setTextOrGone(mTitleTv, dialog.mTitle);

        setTextOrGone(mContentTv, dialog.mCsContent);

        setTextOrGone(mLeftTv, dialog.mNegativeText);
        setTextOrGone(mRightTv, dialog.mPositiveText);
    }

    /**
     * Null and empty text both hide the view; otherwise the view is shown and the CharSequence is
     * set as given, so spans from HTML parsing are kept.
     */
    private void setTextOrGone(TextView textView, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void attachListener() {
        // The null checks cover a layout without these ids; a click with no callback set does
        // nothing.
        if (mLeftTv != null) {
            mLeftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.mNegativeCallback != null) {
                        dialog.mNegativeCallback.onClick();
                    }
                }
            });
        }

        if (mRightTv != null) {
            mRightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.mPositiveCallback != null) {
                        dialog.mPositiveCallback.onClick();
                    }
                }
            });
        }
    }

    @Override
    public int getDialogLayout() {
        return R.layout.common_dialog_orange_standard;
    }

}
