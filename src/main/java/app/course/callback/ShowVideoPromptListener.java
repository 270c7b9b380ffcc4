/*
 * Confirm-dialog callback for the video screen's prompt: confirming plays the resource URL and
 * tracks an online-video event, while cancelling finishes the screen.
 */
package app.course.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;

public class ShowVideoPromptListener implements ConfirmDialog.ConfirmCallback {

    public final ShowVideoActivity activity;

    public ShowVideoPromptListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // The URL is read from the activity at click time.
        ShowVideoActivity.playVideoFor(activity, ShowVideoActivity.getResUrl(activity));
        ShowVideoActivity.trackFullScreenEvent(activity, "视频播放", "在线视频");
    }

    @Override
    public void onCancel2() {
        ShowVideoActivity.triggerFinish(activity);
    }

}
