/*
 * Forwards show, cancel and every setter and getter to the wrapped Toast, so the superclass's own
 * toast state is never used. Only show adds behaviour: a BadTokenException thrown by the wrapped
 * show goes to the listener, or is dropped when no listener is set.
 */
package com.pingan.common.core.toast.compat;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Wraps a Toast so that a window token rejected while it shows (Android 7.1) is reported to the
 * BadTokenListener instead of crashing the app.
 */
public class ToastCompat extends Toast {

    private final Toast mToast;
    private BadTokenListener mBadTokenListener;

    /**
     * Private, so instances come only from makeText or makeCompat; super(context) is needed
     * because Toast's public constructor takes a Context.
     */
    private ToastCompat(Context context, Toast base) {
        super(context);
        mToast = base;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(context, Toast.makeText(context, text, duration));
    }

    /**
     * Wraps a toast built by the caller (its own view, gravity and duration).
     */
    public static ToastCompat makeCompat(Context context, Toast toast) {
        return new ToastCompat(context, toast);
    }

    public ToastCompat setBadTokenListener(BadTokenListener listener) {
        // Returns this so the listener can be set in a chain, e.g. ToastCompat.makeText(ctx,
        // "Saved", Toast.LENGTH_SHORT).setBadTokenListener(l).show().
        mBadTokenListener = listener;
        return this;
    }

    public Toast getBaseToast() {
        return mToast;
    }

    @Override
    public void show() {
        try {
            mToast.show();
        } catch (WindowManager.BadTokenException e) {
            if (mBadTokenListener != null) {
                // The listener receives the wrapped toast, the one whose show failed.
                mBadTokenListener.onBadTokenCaught(mToast);
            }
        }
    }

    @Override
    public void cancel() {
        mToast.cancel();
    }

    @Override
    public void setDuration(int duration) {
        mToast.setDuration(duration);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setText(CharSequence s) {
        mToast.setText(s);
    }

    @Override
    public void setView(View view) {
        mToast.setView(view);
    }

    @Override
    public View getView() {
        return mToast.getView();
    }
}
