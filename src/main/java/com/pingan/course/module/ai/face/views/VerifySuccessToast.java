/*
 * Shows a short toast centred on screen, using a custom success layout. The last toast shown is
 * kept in a static field and cancelled on the next call, so a new message replaces the old one
 * instead of queueing after it.
 */
package com.pingan.course.module.ai.face.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.common.core.toast.compat.ToastCompat;
import com.pingan.course.module.practicepartner.R;

public class VerifySuccessToast {
    public static Toast OLD_TOAST;
    public static void show(Context context, String text) {
        if (OLD_TOAST != null) {
            OLD_TOAST.cancel();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.ai_verify_success_toast_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.content_tv);
        tv.setText(text);
        // The toast is built on the application context, so it does not hold on to the calling
        // screen.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        ToastCompat compat = ToastCompat.makeCompat(context, toast);
        // The wrapper's underlying toast is stored, because that is the object the next call must
        // cancel.
        OLD_TOAST = compat.getBaseToast();
        compat.show();
    }
}
