/*
 * Base for the per-style renderers; ZDialog calls initView, updateView and attachListener in that
 * order.
 */
package com.pingan.common.ui.dialog.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pingan.common.ui.dialog.ZDialog;

public abstract class DialogHolder {

    public ZDialog dialog;

    public ViewGroup mRootView;

    public DialogHolder(ZDialog dialog) {
        this.dialog = dialog;
    }

    public void initView() {
        // Subclasses must call this first, since their view lookups read mRootView.
        mRootView = (ViewGroup) LayoutInflater.from(dialog.getContext()).inflate(getDialogLayout(), null);
        dialog.setContentView(mRootView);
    }

    public abstract void updateView();

    public abstract void attachListener();

    /**
     * 关联布局
     *
     * @return 布局
     */
    public abstract int getDialogLayout();

}
