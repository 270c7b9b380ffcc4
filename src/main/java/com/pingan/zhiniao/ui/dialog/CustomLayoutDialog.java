/*
 * Shows a dialog whose content is inflated from a layout resource and whose size and gravity are
 * applied to its window when it is created. The caller supplies the layout and a listener. The
 * listener is told once the content view exists, and it receives clicks from any view that uses
 * this dialog as its click listener. It is called again through the same click method when the
 * dialog is dismissed. Gravity and touch-outside cancelling take effect in onCreate, so they must
 * be set before the first show.
 */
package com.pingan.zhiniao.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.R;

public class CustomLayoutDialog extends Dialog implements View.OnClickListener {
    public @LayoutRes
    int mLayoutId;

    public int mWidth;

    public int mHeight;

    /**
     * Read only in onCreate; Gravity.CENTER leaves the window's own gravity untouched.
     */
    public int mGravity = Gravity.CENTER;

    public View mPrentView;

    public Context mContext;

    public OnCustomDialogListener mOnCustomDialogListener;

    /**
     * Kept so onCreate can apply the value again; it is written through the
     * setCanceledOnTouchOutside override.
     */
    public boolean mCanceledOnTouchOutside;

    public interface OnCustomDialogListener {
        void onCustomDialogCreate(CustomLayoutDialog customLayoutDialog, View parentView);

        void onCustomDialogViewClick(CustomLayoutDialog customLayoutDialog, View parentView, View clickedView);
    }

    public CustomLayoutDialog(Context context, int width, int height,
                              OnCustomDialogListener onCustomDialogListener, @LayoutRes int layoutId) {
        super(context, R.style.loading_dialog_msg);
        // Width and height are in dp, and 0 becomes ViewGroup.LayoutParams.WRAP_CONTENT, a
        // negative constant. onCreate skips any value that is not positive, such as 0 or -1, which
        // leaves the window's existing size from the style.
        if (width != 0) {
            mWidth = width;
        } else {
            mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (height != 0) {
            mHeight = height;
        } else {
            mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mOnCustomDialogListener = onCustomDialogListener;
        mLayoutId = layoutId;
        mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (mOnCustomDialogListener != null) {
            mOnCustomDialogListener.onCustomDialogViewClick(this, mPrentView, v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // Inflated with a null parent, so the layout params on the root of the layout are not
        // applied.
        mPrentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        setContentView(mPrentView);
        // Called after setContentView and before the window is sized, so the listener can look up
        // child views and set this dialog as their click listener.
        if (mOnCustomDialogListener != null) {
            mOnCustomDialogListener.onCustomDialogCreate(this, mPrentView);
        }
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: mHeight 200 sets lp.height to SizeUtils.dp2pix(mContext, 200), while a
        // wrap-content mHeight leaves lp.height as it was.
        if (mHeight > 0) {
            lp.height = SizeUtils.dp2pix(mContext, mHeight);
        }
        if (mWidth > 0) {
            lp.width = SizeUtils.dp2pix(mContext, mWidth);
            dialogWindow.setAttributes(lp);
        }
        dialogWindow.setAttributes(lp);
        // Only an exact Gravity.BOTTOM also gets the push animation; a combined value such as
        // BOTTOM | CENTER_HORIZONTAL sets the gravity without it.
        if (mGravity != Gravity.CENTER) {
            dialogWindow.setGravity(mGravity);
            if (mGravity == Gravity.BOTTOM) {
                dialogWindow
                        .setWindowAnimations(R.style.bottom_push_anim);
            }
        }
    }

    public DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Removes itself, so each show reports one dismiss, and show registers it again. The
            // dismiss arrives through onCustomDialogViewClick with the root view as both the
            // parent and the clicked view.
            setOnDismissListener(null);
            if (mOnCustomDialogListener != null) {
                mOnCustomDialogListener.onCustomDialogViewClick(CustomLayoutDialog.this, mPrentView,
                        mPrentView);
            }
        }

    };

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    @Override
    public void show() {
        super.show();
        // Registered after super.show because the dismiss listener removes itself on every
        // dismiss.
        setOnDismissListener(mOnDismissListener);
    }
}
