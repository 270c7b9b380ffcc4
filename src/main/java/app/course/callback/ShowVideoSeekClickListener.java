/*
 * Click handler for the full-watch jump layout. It seeks the player to a stored position and then
 * hides the layout.
 */
package app.course.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;

public class ShowVideoSeekClickListener implements View.OnClickListener {

    public final ShowVideoActivity activity;
    public final int seekPosition;

    public ShowVideoSeekClickListener(ShowVideoActivity activity, int seekPosition) {
        this.activity = activity;
        this.seekPosition = seekPosition;
    }

    @Override
    public void onClick(View v) {
        if (ShowVideoActivity.getVideoPlayer(activity) != null) {
            // seekPosition is divided by 1000 using integer division, so 12500 seeks to 12 and the
            // remainder is dropped.
            ShowVideoActivity.getVideoPlayer(activity).seekTo(seekPosition / 1000);
        }
        // The layout is hidden even when the player is null, so it always disappears after a
        // click.
        ShowVideoActivity.getFullWatchJumpLayout(activity).setVisibility(View.GONE);
    }

}
