/*
 * Listens to a course download task and shows its outcome on the course fragment. Success and
 * failure each post a runnable to the activity's UI thread, while start and progress events are
 * ignored.
 */
package app.course.info;

import android.app.Activity;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

import app.usercenter.download.DownloadTask;

class DownloadStateListener implements DownloadTask.DownloadListener {

    /**
     * Package-private so that the two posted runnables can reach the fragment through this
     * listener.
     */
    final CourseInfoFragment course;

    protected DownloadStateListener(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onStart(DownloadItem downloadItem) {
        // do nothing
    }

    @Override
    public void onSuccess(DownloadItem downloadItem) {
        // UI work is skipped once the fragment is no longer added, and also when it has no
        // activity, because the runnables touch the fragment's views.
        if (!course.isAdded()) {
            return;
        }
        Activity activity = course.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DownloadStartRunnable(this));
        }
    }

    @Override
    public void onProgress(DownloadItem downloadItem, long length, long total) {
        // do nothing
    }

    @Override
    public void onFailure(DownloadItem downloadItem) {
        if (!course.isAdded()) {
            return;
        }
        Activity activity = course.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DownloadDoneRunnable(this));
        }
    }
}
