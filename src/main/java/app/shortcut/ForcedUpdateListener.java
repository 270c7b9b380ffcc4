/*
 * Handles the update dialog's buttons when the update is mandatory. Confirming dismisses through
 * the callback and starts the APK download via UpdateManager. Cancelling does nothing, so the
 * caller is never told to proceed past a forced update.
 */
package app.shortcut;

import android.content.Context;

import dialog.update.UpdateDialog;

import com.sylefen.saas_reconfiguration.config.bean.UpdateVo;

public final class ForcedUpdateListener implements UpdateDialog.Callback2 {

    public final UpdateManager.UpdateCallback callback;
    public final Context context;
    public final UpdateVo updateInfo;

    public ForcedUpdateListener(UpdateManager.UpdateCallback callback, Context context, UpdateVo updateInfo) {
        this.callback = callback;
        this.context = context;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onCancel() {
        // No-op for forced update
    }

    @Override
    public void onConfirm() {
        callback.onDismiss();
        UpdateManager.downloadUpdate(context, updateInfo.getDownloadURL(), updateInfo.getVersionName());
    }
}
