package com.pingan.common.core.toast.compat;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.pingan.common.core.log.ZNLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a Toast so that a window token rejected while it shows (Android 7.1) is reported to the
 * BadTokenListener instead of crashing the app.
 */
public class ToastCompat extends Toast {

    private final Toast mToast;
    private BadTokenListener mBadTokenListener;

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
        mBadTokenListener = listener;
        return this;
    }

    public Toast getBaseToast() {
        return mToast;
    }

    @Override
    public void show() {
        // On Android 7.1 the token is checked later, when the platform's toast handler adds the
        // view through the window manager of the view's application context, outside this catch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && mToast.getView() != null) {
            setSafeContext(mToast.getView());
        }
        try {
            mToast.show();
        } catch (WindowManager.BadTokenException e) {
            if (mBadTokenListener != null) {
                mBadTokenListener.onBadTokenCaught(mToast);
            }
        }
    }

    /**
     * Gives the view a context whose application context hands out a window manager that reports
     * a rejected token to the listener instead of throwing it.
     */
    private void setSafeContext(View view) {
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, new ContextWrapper(view.getContext()) {
                @Override
                public Context getApplicationContext() {
                    return new ContextWrapper(getBaseContext().getApplicationContext()) {
                        @Override
                        public Object getSystemService(String name) {
                            Object service = super.getSystemService(name);
                            return WINDOW_SERVICE.equals(name) ? safeWindowManager((WindowManager) service) : service;
                        }
                    };
                }
            });
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
        }
    }

    private WindowManager safeWindowManager(final WindowManager base) {
        return (WindowManager) Proxy.newProxyInstance(ToastCompat.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            return method.invoke(base, args);
                        } catch (InvocationTargetException e) {
                            if (!(e.getCause() instanceof WindowManager.BadTokenException)) {
                                throw e.getCause();
                            }
                            if (mBadTokenListener != null) {
                                mBadTokenListener.onBadTokenCaught(mToast);
                            }
                            return null;
                        }
                    }
                });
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
