/*
 * Loading dialog with a spinner and an optional text label. The dialog and its view are built once
 * in the constructor, then shown or dismissed on demand. The activity is held only through a weak
 * reference. Both show and close do nothing once the activity is gone or finishing, so a late call
 * after the screen closes never touches its window.
 */
package com.pingan.jar.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.CommonUtil;

import java.lang.ref.WeakReference;

public class ShowChrysanthemum {

    public Context context;

    public Dialog dialog;

    public View view;

    public RelativeLayout waitLL;

    public TextView waitView;

    public ProgressBar psb;

    /**
     * Checked by show and close; once cleared, both calls do nothing.
     */
    public WeakReference<Activity> actRef;

    /**
     * Inflates the layout once and keeps the spinner, its container and the label. The view is not
     * attached until show, so setNoWaitText may be called before showing.
     */
    public ShowChrysanthemum(Activity activity) {
        actRef = new WeakReference<>(activity);
        context = activity;
        dialog = new Dialog(activity, R.style.ShowChrysanthemumDialog);
        view = LayoutInflater.from(activity).inflate(R.layout.zn_chrysanthemum, null);
        psb = (ProgressBar) view.findViewById(R.id.psb);
        waitLL = (RelativeLayout) view.findViewById(R.id.load_layout);
        waitView = (TextView) view.findViewById(R.id.load_text);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void close() {
        Activity activity = getActivity();
        // A collected or finishing activity skips the dismiss, leaving the dialog as it is.
        if (activity == null || (activity != null && activity.isFinishing())) {
            return;
        }

        if (dialog != null)
            dialog.dismiss();
    }

    public Activity getActivity() {
        return actRef.get();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public TextView getWaitView() {
        return waitView;
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Drops the label and re-centres the spinner at 40 by 40 dp, converted to pixels for this
     * context by CommonUtil.dip2px.
     */
    public void setNoWaitText() {
        waitLL.removeView(waitView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 40), CommonUtil.dip2px(context, 40));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        psb.setLayoutParams(layoutParams);
    }

    public void show() {
        Activity activity = getActivity();
        if (activity == null || (activity != null && activity.isFinishing())) {
            return;
        }

        // Sizes the window to its content and gives it a transparent background (colour 0), so
        // only the layout's own drawing shows around the spinner.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(view);
        dialog.show();
    }

}
