/*
 * Renders the standard style: a title, content and up to two buttons, shown according to which
 * texts are non-empty, plus a spacer between the buttons. When fewer than two button texts are
 * set, adjustButton gives the buttons a fixed width. Either button runs its callback, if one is
 * set, and then dismisses the dialog.
 */
package com.pingan.common.ui.dialog.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.practicepartner.R;

import com.pingan.smartrefresh.layout.util.DensityUtil;

public class StandardDialogHolder extends DialogHolder {

    public TextView mTitleTextView;

    public TextView mContentTextView;

    public TextView mPositiveButton;

    public TextView mNegativeButton;

    public View mSpaceView;

    public ViewGroup mBtnLayout;

    public StandardDialogHolder(ZDialog dialog) {
        super(dialog);
    }

    @Override
    public void initView() {
        super.initView();

        mTitleTextView = (TextView) mRootView.findViewById(R.id.tv_title);
        mContentTextView = (TextView) mRootView.findViewById(R.id.tv_content);
        mPositiveButton = (TextView) mRootView.findViewById(R.id.tv_positive);
        mNegativeButton = (TextView) mRootView.findViewById(R.id.tv_negative);
        mSpaceView = mRootView.findViewById(R.id.space);
        mBtnLayout = (ViewGroup) mRootView.findViewById(R.id.layout_btn);
    }

    @Override
    public void updateView() {
        // An empty title only skips setting the text, so the view keeps the visibility given in
        // the layout rather than being hidden.
        if (!TextUtils.isEmpty(dialog.mTitle) && mTitleTextView != null) {
            mTitleTextView.setText(dialog.mTitle);
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(dialog.mContent) && mContentTextView != null) {
            mContentTextView.setText(dialog.mContent);
            mContentTextView.setVisibility(View.VISIBLE);
        }

        // This step runs after the plain content, so when both are non-empty the styled content
        // replaces it.
        if (!TextUtils.isEmpty(dialog.mCsContent) && mContentTextView != null) {
            mContentTextView.setText(dialog.mCsContent);
            mContentTextView.setVisibility(View.VISIBLE);
        }

        // Views are looked up by id and may be null if the layout lacks them, hence the checks.
        if (mPositiveButton != null) {
            if (!TextUtils.isEmpty(dialog.mPositiveText)) {
                mPositiveButton.setVisibility(View.VISIBLE);
            } else {
                mPositiveButton.setVisibility(View.GONE);
            }
            // The text is set even when it is empty, which replaces any text the layout defines.
            mPositiveButton.setText(dialog.mPositiveText);
        }
        if (mSpaceView != null) {
            boolean hasShow = !TextUtils.isEmpty(dialog.mPositiveText);
            mSpaceView.setVisibility(hasShow ? View.VISIBLE : View.GONE);
        }
        if (mNegativeButton != null) {
            if (!TextUtils.isEmpty(dialog.mNegativeText)) {
                mNegativeButton.setVisibility(View.VISIBLE);
            } else {
                mNegativeButton.setVisibility(View.GONE);
            }
            mNegativeButton.setText(dialog.mNegativeText);
        }

        // This second check overrides the first, so the spacer's final visibility follows only the
        // negative text. Positive "OK" with negative "" leaves it gone, while positive "" with
        // negative "Cancel" leaves it visible.
        if (mSpaceView != null) {
            boolean hasShow = !TextUtils.isEmpty(dialog.mNegativeText);
            mSpaceView.setVisibility(hasShow ? View.VISIBLE : View.GONE);
        }

        adjustButton();
    }

    private void adjustButton() {
        // When at most one button has text, both get a fixed width of DensityUtil.dp2px(200.0F); the cast
        // assumes the buttons sit in a LinearLayout.
        boolean hasBothShow = !TextUtils.isEmpty(dialog.mPositiveText) && !TextUtils.isEmpty(dialog.mNegativeText);

        // For example, positive "OK" with negative "" gives hasBothShow false, so both buttons get
        // the fixed width even though only the positive one is visible. With both texts set, the
        // layout's widths are left unchanged.
        if (!hasBothShow) {
            if (mPositiveButton != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPositiveButton.getLayoutParams();
                layoutParams.width = DensityUtil.dp2px(200.0F);
                mPositiveButton.setLayoutParams(layoutParams);
            }
            if (mNegativeButton != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNegativeButton.getLayoutParams();
                layoutParams.width = DensityUtil.dp2px(200.0F);
                mNegativeButton.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void attachListener() {
        if (mPositiveButton != null) {
            // The callback runs before dismiss(), and the dialog is dismissed whether or not a
            // callback is set.
            mPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.mPositiveCallback != null) {
                        dialog.mPositiveCallback.onClick();
                    }
                    dialog.dismiss();
                }
            });
        }
        if (mNegativeButton != null) {
            mNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.mNegativeCallback != null) {
                        dialog.mNegativeCallback.onClick();
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public int getDialogLayout() {
        return R.layout.zn_common_dialog_standard;
    }

}
