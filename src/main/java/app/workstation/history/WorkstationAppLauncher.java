/*
 * Opens a workstation app by showing a loading indicator and requesting its submit result, leaving
 * SubmitCallback to pick the screen; also ties a view's enabled state to its horizontal padding.
 */
package app.workstation.history;

import android.content.Context;
import android.view.View;

import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.util.MessageUtils;

/**
 * 工作台应用启动器
 */
public class WorkstationAppLauncher {

    /**
     * 打开工作台应用
     */
    public static void open(Context context, long mainId) {
        // Task id 0 is passed when the caller has no task.
        openWithMainId(context, mainId, 0);
    }

    /**
     * 打开工作台应用
     */
    public static void openWithMainId(Context context, long mainId, long taskId) {
        MessageUtils.showLoading(context);
        // The loading indicator shown above is dismissed by SubmitCallback on both success and
        // failure.
        ApiClient.getSubmitResult(mainId, new SubmitCallback(context, taskId));
    }

    public static void applyEnabledPadding(View view, boolean enabled) {
        Context context = view.getContext();
        view.setEnabled(enabled);
        if (enabled) {
            view.setPadding(CommonUtils.dpToPx(context, 10f), 0, CommonUtils.dpToPx(context, 10f), 0);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }
}
