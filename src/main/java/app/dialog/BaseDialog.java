/*
 * Shared base for the app's dialogs. Flag fields decide whether the back key, an outside touch and
 * button taps close the dialog, and onCreate copies them into the platform dialog. The platform
 * setters are overridden to do nothing, so the fluent setters must be called before the first
 * show, when onCreate runs. show, cancel and dismiss print platform exceptions and do not rethrow
 * them, and cancel and dismiss also drop any EventBus registration made through registerEventBus.
 * T is the subclass type, so the setters can be chained.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

import com.sylefen.manager_dhcx.R;

import de.greenrobot.event.EventBus;

import app.util.MessageUtils;

/**
 * 对话框基类
 */

public abstract class BaseDialog<T> extends AppCompatDialog {
    public boolean cancelable = true; // 是否可取消
    /**
     * No setter in this class changes it; its only use is in shouldDismissOnClick.
     */
    public boolean dismissEnabled = true; // 是否能够关闭
    public boolean cancelOnTouchOutside = true; // 点击外部是否能够取消
    public boolean forceDismiss = false; // 点击后是否强制关闭
    public boolean registered = false; // EventBus 是否注册
    /**
     * Set here to the dialog's own context; subclasses such as ConfirmDialog replace it with the
     * context passed to their constructor.
     */
    public Context context;

    public BaseDialog(Context context) {
        this(context, R.style.Scho_Dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = super.getContext();
    }

    /**
     * Used by the button listeners. Example: with cancelable false and forceDismiss false the
     * result is false, so a tap runs the callback but the dialog stays open. forceDismiss true
     * overrides both flags.
     */
    public boolean shouldDismissOnClick() {
        return forceDismiss || (cancelable && dismissEnabled);
    }

    @SuppressWarnings("unchecked")
    public T setForceDismiss(boolean forceDismiss) {
        this.forceDismiss = forceDismiss;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setTouchOutsideCancel(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
        registered = true;
    }

    /**
     * Lets a caller assign the result to any View subtype without a cast; a ClassCastException
     * caught here is printed and rethrown.
     */
    public final <E extends View> E findView(int id) {
        try {
            return findViewById(id);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    @Override
    public void show() {
        // Any Throwable from super.show() is printed and not rethrown, including one thrown from
        // onCreate during the first show.
        try {
            super.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregisters only after registerEventBus was called. Plain dismiss() does the same.
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }

    /**
     * Calls from outside have no effect; onCreate reaches the platform setter through super
     * instead.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        /* 这里只能通过 cancelable 变量控制 */
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        /* 这里只能通过 cancelOnTouchOutside 变量控制 */
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化 cancelOnTouchOutside 和 cancelable 设置
        if (forceDismiss) {
            super.setCancelable(false);
            return;
        }
        if (cancelable) {
            super.setCancelable(true);
            super.setCanceledOnTouchOutside(cancelOnTouchOutside);
        } else {
            super.setCancelable(false);
            super.setCanceledOnTouchOutside(false);
        }
    }

    public void showMessage(String message) {
        MessageUtils.showToast(message);
    }
}
