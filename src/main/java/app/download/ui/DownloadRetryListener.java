/*
 * Confirm dialog callback that deletes the selected downloads when the user agrees; cancelling
 * leaves the selection and the list as they are.
 */
package app.download.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

import app.dialog.ConfirmDialog;

public class DownloadRetryListener implements ConfirmDialog.ConfirmCallback {
    public final DownloadActivity activity;

    public DownloadRetryListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        DownloadActivity.deleteSelected(activity);
    }

    @Override
    public void onCancel2() {}
}
