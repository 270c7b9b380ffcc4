/*
 * Follows a DecryptTask for DisplayImageActivity. onStart opens a progress dialog that cannot be
 * cancelled, and onProgress updates its text. On completion a successful file is unzipped into its
 * own folder, and the extracted files become the cached list. When that list is non-empty, the
 * resource URL is pointed at the offline folder and the page URLs and pager are reloaded. The
 * dialog is closed whether or not the work succeeded.
 */
package app.course.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;

import java.io.File;
import java.util.ArrayList;

import app.dialog.LoadingDialog;
import app.ui.util.CommonUtils;
import app.ui.util.FileUtils2;
import app.ui.util.ZipUtils;
import app.crypto.DecryptTask;

public class DisplayImageUploadCallback implements DecryptTask.DecryptListener {

    public final DisplayImageActivity activity;

    public DisplayImageUploadCallback(DisplayImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long current, long total) {
        // The tip text is formatted with the total argument.
        DisplayImageActivity.getResourceInfo(activity).setTipsText(
                activity.getString(R.string.display_image_activity_001, total));
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(final Exception e) {
        // A failure shows the generic network error message.
        DisplayImageActivity.showMessage(activity, activity
                .getString(R.string.scho_network_error));
    }

    @Override
    public void onStart() {
        // A new dialog is created on each start, showing 0 and set to not cancelable, so the user
        // cannot dismiss it mid-task.
        DisplayImageActivity.setResourceInfo(activity, new LoadingDialog(DisplayImageActivity.getContext(activity), activity.getString(R.string.display_image_activity_001, 0)));
        DisplayImageActivity.getResourceInfo(activity).setCancelableFlag(false);
        DisplayImageActivity.getResourceInfo(activity).show();
    }

    @Override
    public void onComplete(final boolean succ, final File destFile) {
        // The tip is set to 100 before the success flag is checked.
        DisplayImageActivity.getResourceInfo(activity).setTipsText(activity.getString(R.string.display_image_activity_001, 100));
        // The cached list is guaranteed to be non-null even when the task failed or the unzip
        // below throws.
        if (DisplayImageActivity.getCachedFiles(activity) == null) {
            DisplayImageActivity.setCachedFiles(activity, new ArrayList());
        }
        if (succ) {
            try {
                // The file is unzipped into its parent directory, and the list of extracted files
                // replaces the cached list. If the unzip throws, the exception is printed and the
                // earlier list is kept.
                DisplayImageActivity.setCachedFiles(activity, ZipUtils.unzipAndCollect(destFile.getAbsoluteFile(), destFile.getParent(), ""));
                if (!CommonUtils.isCollectionEmpty(DisplayImageActivity.getCachedFiles(activity))) {
                     // 离线缓存路径
                     DisplayImageActivity.setResUrl(activity, FileUtils2.getCachePath() + "/offline" + File.separator + DisplayImageActivity.getCourseId(activity));
                     DisplayImageActivity.invokeLoadPageUrls(activity);
                     DisplayImageActivity.getPagerAdapter(activity).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cancelled on both outcomes, so the non-cancelable dialog never stays open after
        // onComplete.
        DisplayImageActivity.getResourceInfo(activity).cancel();
    }

}
