/*
 * Listens to a download task started from the course info screen and posts UI work back to the
 * main thread when it ends. Start and progress events are ignored. Success runs
 * CourseInfoInitRunnable. Failure runs DownloadDoneUiTask, which resets the download control.
 */
package app.course.callback;

import app.usercenter.download.DownloadTask;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

public class CourseInfoDownloadListener implements DownloadTask.DownloadListener {

    public final CourseInfoActivity activity;

    public CourseInfoDownloadListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(DownloadItem mDownloadItem) {

    }

    @Override
    public void onProgress(DownloadItem mDownloadItem, long progress, long size) {

    }

    @Override
    public void onSuccess(DownloadItem mDownloadItem) {
        // The update is posted with runOnUiThread so it touches views on the main thread, and it
        // is skipped once the activity is finishing.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new CourseInfoInitRunnable(this));
        }
    }

    @Override
    public void onFailure(DownloadItem mDownloadItem) {
        // Same guard as success, so a failure after the screen closes changes nothing.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new DownloadDoneUiTask(this));
        }
    }

}
