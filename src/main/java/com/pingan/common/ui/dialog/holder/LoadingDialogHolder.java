/*
 * Renders the loading style as a progress bar with an optional caption taken from the dialog's
 * loadingText. It has no buttons, so attachListener wires nothing.
 */
package com.pingan.common.ui.dialog.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.practicepartner.R;

import com.pingan.smartrefresh.layout.util.DensityUtil;

public class LoadingDialogHolder extends DialogHolder {

    public ProgressBar mLoadingProgressBar;

    public TextView mLoadingTextView;

    public LoadingDialogHolder(ZDialog dialog) {
        super(dialog);
    }

    @Override
    public void initView() {
        super.initView();
        mLoadingProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_loading);
        mLoadingTextView = (TextView) mRootView.findViewById(R.id.tv_loading);
    }

    @Override
    public void updateView() {
        // An empty or null caption hides the text and resizes the bar to a 40dp square centred in
        // its parent; the RelativeLayout parameters assume the bar's parent is a RelativeLayout.
        if (TextUtils.isEmpty(dialog.loadingText)) {
            mLoadingTextView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(DensityUtil.dp2px(40.0F), DensityUtil.dp2px(40.0F));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mLoadingProgressBar.setLayoutParams(layoutParams);
        } else {
            // Otherwise the caption is shown; with builder defaults this is the localized loading
            // string.
            mLoadingTextView.setText(dialog.loadingText);
            mLoadingTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void attachListener() {
    }

    @Override
    public int getDialogLayout() {
        return R.layout.zn_common_dialog_loading;
    }

}
