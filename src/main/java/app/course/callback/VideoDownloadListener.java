/*
 * Drives a progress dialog for a decrypt task on ShowVideoActivity. onStart creates and shows a
 * LoadingDialog stored as the activity's play task, and onProgress updates its text. onComplete
 * sets the text to 100 and cancels the dialog, then plays the file when the task succeeded. A
 * failure shows a network-error toast.
 */
package app.course.callback;

import app.crypto.DecryptTask;
import app.dialog.LoadingDialog;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;

import java.io.File;
import java.io.IOException;

/**
 * 视频下载回调
 */
public class VideoDownloadListener implements DecryptTask.DecryptListener {
    public final ShowVideoActivity activity;

    public VideoDownloadListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long progress, long length) {
        ShowVideoActivity.getPlayTask(activity).setTipsText(activity.getString(R.string.show_video_activity_003,
                length));
    }

    @Override
    public void onFailure(Exception e) {
        ShowVideoActivity.showToastAgain(activity, activity.getString(R.string.scho_network_error));
    }

    @Override
    public void onStart() {
        // The dialog stored here is the one that onProgress and onComplete read through
        // getPlayTask, so onStart has to run before them.
        ShowVideoActivity.setPlayTask(activity, new LoadingDialog(ShowVideoActivity.getHostContext(activity), activity.getString(R.string.show_video_activity_003, 0)));
        ShowVideoActivity.getPlayTask(activity).setShowAtOnce(false);
        ShowVideoActivity.getPlayTask(activity).show();
    }

    @Override
    public void onComplete(boolean success, File cipherFile) {
        ShowVideoActivity.getPlayTask(activity).setTipsText(activity.getString(R.string.show_video_activity_003, 100));
        ShowVideoActivity.getPlayTask(activity).cancel();
        // An unsuccessful completion only closes the dialog, with no playback and no message.
        if (success) {
            ShowVideoActivity.setTempFile(activity, cipherFile);
            // createNewFile returns false without error when the file already exists, and an
            // IOException is only printed, so playback is attempted in every successful case.
            try {
                ShowVideoActivity.getTempFile(activity).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            ShowVideoActivity.playVideoFor(activity, ShowVideoActivity.getTempFile(activity).getPath());
            ShowVideoActivity.trackErrorEvent(activity, "视频播放", "离线视频");
        }
    }

    @Override
    public void onSuccess() {
    }
}
