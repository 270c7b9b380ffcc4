/*
 * Runnable that hides the full-watch jump layout on the video screen by setting it to GONE, so it
 * also stops taking up space.
 */
package app.course.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;

public class HideShowVideoViewTask implements Runnable {

    public final ShowVideoActivity activity;

    public HideShowVideoViewTask(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShowVideoActivity.getFullWatchJumpLayout(activity).setVisibility(View.GONE);
    }

}
