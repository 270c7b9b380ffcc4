/*
 * Renders the short-video loading style by inflating its own layout and finding the progress bar.
 * updateView and attachListener do nothing, so titles, texts and callbacks from the builder have
 * no effect here.
 */
package com.pingan.common.ui.dialog.holder;

import android.widget.ProgressBar;

import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.practicepartner.R;

public class LoadingShortVideoDialogHolder extends DialogHolder {

    public ProgressBar mLoadingProgressBar;

    public LoadingShortVideoDialogHolder(ZDialog dialog) {
        super(dialog);
    }

    @Override
    public void initView() {
        super.initView();
        mLoadingProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_loading);
    }

    @Override
    public void updateView() {

    }

    @Override
    public void attachListener() {

    }

    @Override
    public int getDialogLayout() {
        return R.layout.common_dialog_loading_short_video;
    }

}
