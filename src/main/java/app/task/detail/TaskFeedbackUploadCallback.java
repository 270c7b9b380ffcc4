/*
 * Upload listener for a TaskFeedbackDetailActivity that collects each uploaded image URL and asks
 * the activity to continue uploading. A failure shows the error, and progress reports are ignored.
 */
package app.task.detail;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskFeedbackDetailActivity;

import app.upload.UploadListener;

public class TaskFeedbackUploadCallback implements UploadListener {

    public final TaskFeedbackDetailActivity activity;

    public TaskFeedbackUploadCallback(TaskFeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        TaskFeedbackDetailActivity.showError(activity, message);
    }

    @Override
    public void onProgress(long numByte, long totalByte) {

    }

    @Override
    public void onSuccess(String url) {
        // Each returned URL is added to the activity's image list before startUpload is called
        // again, so the next step sees how many uploads are done.
        TaskFeedbackDetailActivity.getImageUrls(activity).add(url);
        TaskFeedbackDetailActivity.startUpload(activity);
    }
}
