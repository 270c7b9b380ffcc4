/*
 * Drives the progress dialog for an image that is decrypted before it is shown. onStart creates
 * and shows a LoadingDialog at 0 and stores it on the activity. onProgress updates its text.
 * onComplete sets it to 100, closes it and, on success, displays the decrypted file. onStart must
 * run before the other callbacks, because they read the loader it stores.
 */
package app.course.callback;

import app.crypto.DecryptTask;
import app.dialog.LoadingDialog;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;

import java.io.File;

public class ShowImgDownloadListener implements DecryptTask.DecryptListener {

    public final ShowImgActivity activity;

    public ShowImgDownloadListener(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long loaded, long total) {
        // The tip text is built from the same format resource used at start and completion.
        ShowImgActivity.getLoader(activity).setTipsText(activity.getString(R.string.show_img_activity_002, total));
    }

    @Override
    public void onFailure(Exception e) {
        // Failure only shows a network-error toast and does not touch the loader.
        ShowImgActivity.showToast(activity, activity.getString(R.string.scho_network_error));
    }

    @Override
    public void onStart() {
        ShowImgActivity.setLoader(activity, new LoadingDialog(ShowImgActivity.getHostContext(activity), activity.getString(R.string.show_img_activity_002, 0)));
        // Made non-cancelable, the dialog stays up until onComplete cancels it.
        ShowImgActivity.getLoader(activity).setCancelableFlag(false);
        ShowImgActivity.getLoader(activity).show();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete(boolean success, File decryptFile) {
        // The text is set to 100 just before the dialog is cancelled.
        ShowImgActivity.getLoader(activity).setTipsText(activity.getString(R.string.show_img_activity_002, 100));
        ShowImgActivity.getLoader(activity).cancel();
        // decryptFile is used only when success is true, so a missing file on failure is never
        // read here.
        if (success) {
            ShowImgActivity.showImageFor(activity, decryptFile.getPath());
        }
    }

}
