/*
 * Shows one toast at a time with a one-second throttle. The overloads resolve a string resource,
 * default the gravity to BOTTOM, and funnel into show(Context, String, int, int). The static
 * OLD_TOAST and SHOW_TIME hold the last toast and last attempt time across all callers.
 */
package com.pingan.common.core.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.pingan.common.core.toast.compat.ToastCompat;

public class ToastN {

    public static Toast OLD_TOAST;

    public static long SHOW_TIME = 0;

    public static void show(Context context, int resId, int duration) {
        show(context, context.getResources().getString(resId), Gravity.BOTTOM, duration);
    }

    public static void show(Context context, int resId, int gravity, int duration) {
        show(context, context.getResources().getString(resId), gravity, duration);
    }

    public static void show(Context context, String msg, int duration) {
        show(context, msg, Gravity.BOTTOM, duration);
    }

    public static void show(Context context, String msg, int gravity, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        long curShowTime = System.currentTimeMillis();

        // The window restarts on every dropped call, so steady calls keep being dropped. With
        // calls at 0, 800, 1700 and 2800 ms, only 0 and 2800 show.
        if (curShowTime - SHOW_TIME <= 1000) {
            SHOW_TIME = curShowTime;
            return;
        }

        if (OLD_TOAST != null) {
            // Dismisses the previous toast before the new one appears, so toasts replace each
            // other instead of queueing.
            OLD_TOAST.cancel();
        }
        SHOW_TIME = curShowTime;
        // The application context keeps the toast from holding on to an Activity.
        ToastCompat toast = ToastCompat.makeText(context.getApplicationContext(), msg, duration);

        OLD_TOAST = toast.getBaseToast();

        // Gravity is set only when non-bottom, so bottom requests keep the platform's default
        // position and offset.
        if (gravity != Gravity.BOTTOM) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
