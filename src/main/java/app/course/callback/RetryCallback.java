/*
 * Confirm-dialog callback for CourseInfoActivity that retries the download for the stored name on
 * confirm and finishes the activity on onCancel2.
 */
package app.course.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 重试回调
 */
public class RetryCallback implements ConfirmDialog.ConfirmCallback {
    public final CourseInfoActivity activity;
    /**
     * Passed unchanged to retryDownload.
     */
    public final String name;

    public RetryCallback(CourseInfoActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSure() {
        CourseInfoActivity.retryDownload(activity, name);
    }

    @Override
    public void onCancel2() {
        // 取消：结束页面
        activity.finish();
    }
}
