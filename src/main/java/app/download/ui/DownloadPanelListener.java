/*
 * Acts on a permission result: a grant builds the download screen through
 * DownloadActivity.initView, and a denial shows the permission dialog instead.
 */
package app.download.ui;

import app.permission.PermissionHelper;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

/** 权限结果监听器 */
public class DownloadPanelListener implements PermissionHelper.PermissionCallback {
    public final DownloadActivity activity;

    public DownloadPanelListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRequesting() {}

    @Override
    public void onPermissionGranted() {
        DownloadActivity.initView(activity);
    }

    @Override
    public void onPermissionDenied() {
        DownloadActivity.showPermissionDialog(activity);
    }
}
