/*
 * Static helpers for a custom toast and one shared loading dialog. Both are remembered through
 * weak references. Because of this, a new toast first cancels the previous one, and showLoading
 * does nothing while the remembered dialog is still showing. The showLoading overloads lead into
 * the four-argument version, which defaults to the scho_loading string and cancelable true.
 * hideLoading is an alias of dismissLoading.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import app.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

public class MessageUtils {
    // last shown toast, cancelled before a new one is shown
    public static WeakReference<Toast> lastToast;
    // current loading dialog, reused while it is showing
    public static WeakReference<LoadingDialog> loadingDialog;

    public static void showToast(String message) {

        try {
            dismissLastToast();
            // The layout is inflated with the application context, so no activity is needed.
            View view = LayoutInflater.from(SaasApplication.appContext).inflate(R.layout.toast, null);
            TextView txt = (TextView) view.findViewById(R.id.mTvToast);
            txt.setText(message);

            Toast toast = new Toast(SaasApplication.appContext);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            // The reference is saved after show, so the next call can cancel this toast.
            lastToast = new WeakReference<Toast>(toast);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private static void dismissLastToast() {
        // If the toast has been garbage-collected, nothing is cancelled.
        Toast toast = lastToast != null ? lastToast.get() : null;
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void showLoading(Context context) {
        // getString runs outside the try, so a failure here is not caught.
        showLoading(context, context.getString(R.string.scho_loading));
    }

    public static void showLoading(Context context, boolean cancelable) {
        showLoading(context, context.getString(R.string.scho_loading), cancelable);
    }

    public static void showLoading(Context context, String message) {
        showLoading(context, message, true);
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        try {
            LoadingDialog dialog = loadingDialog != null ? loadingDialog.get() : null;
            if (dialog != null) {
                // A dialog that is still showing is kept, and the new message and cancelable flag
                // are ignored.
                if (dialog.isShowing()) {
                    return;
                } else {
                    // A remembered dialog that is no longer showing is cancelled before it is
                    // replaced.
                    dialog.cancel();
                }
            }

            dialog = new LoadingDialog(context, message);
            dialog.setLoadingCancelable(cancelable);
            loadingDialog = new WeakReference<LoadingDialog>(dialog);
            // Touches outside the dialog never cancel it, whatever cancelable says.
            dialog.setCanceledOutside(false);
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void dismissLoading() {
        try {
            LoadingDialog dialog = loadingDialog != null ? loadingDialog.get() : null;
            if (dialog != null) {
                // The weak reference is not cleared, so the next showLoading finds the dialog not
                // showing and replaces it.
                dialog.cancel();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void hideLoading() {
        dismissLoading();
    }

}
