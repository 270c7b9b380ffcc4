/*
 * Download listener that starts the feedback image upload chain once the pictures are available. A
 * failed or empty download stops here with a toast; otherwise the activity's URL lists are reset
 * and startUpload begins the uploads.
 */
package app.task.detail;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskFeedbackDetailActivity;

import java.util.List;

import app.picture.download.PictureDownloader;

public class TaskFeedbackListCallback implements PictureDownloader.DownloadListener {

    public final TaskFeedbackDetailActivity activity;

    public TaskFeedbackListCallback(TaskFeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFinished(List<String> imageUrls, int code) {
        // A positive code, a null list or an empty list are all treated as failure. The dialog is
        // closed, and no upload starts.
        if (code > 0 || imageUrls == null || imageUrls.isEmpty()){
            activity.dismissProgressDialog();
            TaskFeedbackDetailActivity.showToast(activity, activity.getString(R.string.task_feedback_detail_activity_002));
            return;
        }

        // Both lists are cleared first, so URLs from an earlier attempt are not uploaded or
        // reported again. The downloaded URLs then fill the uploaded-URL list that startUpload
        // reads.
        TaskFeedbackDetailActivity.getImageUrls(activity).clear();
        TaskFeedbackDetailActivity.getUploadedUrls(activity).clear();
        TaskFeedbackDetailActivity.getUploadedUrls(activity).addAll(imageUrls);
        TaskFeedbackDetailActivity.startUpload(activity);
    }
}
