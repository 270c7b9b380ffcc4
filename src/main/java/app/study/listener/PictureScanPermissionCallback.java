/*
 * Routes the outcome of a permission request: granted initialises the activity's views, denied
 * shows the permission dialog, and the in-progress notification is ignored.
 */
package app.study.listener;

import app.permission.PermissionHelper;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

/**
 * Callback after acquiring necessary permissions
 */
public class PictureScanPermissionCallback implements PermissionHelper.PermissionCallback {

    public final PictureScanActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public PictureScanPermissionCallback(PictureScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        PictureScanActivity.callInitViews(activity);
    }

    @Override
    public void onPermissionDenied() {
        PictureScanActivity.callShowPermissionDialog(activity);
    }

    @Override
    public void onPermissionRequesting() {
        // Ignore this one
    }
}
