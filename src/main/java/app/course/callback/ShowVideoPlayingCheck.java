/*
 * Idle check for IdleTimer, answered from whether the video screen's player exists and is playing.
 */
package app.course.callback;

import app.study.course.IdleTimer;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;

public class ShowVideoPlayingCheck implements IdleTimer.IdleCheck {

    public final ShowVideoActivity activity;

    public ShowVideoPlayingCheck(ShowVideoActivity activity) {
        this.activity = activity;
    }

    // true while the video player exists and is playing
    @Override
    public boolean isIdle() {
        // Any throwable raised while reading the player is logged and turned into false, so the
        // check does not throw into the timer.
        try {
            return ShowVideoActivity.getVideoPlayer(activity) != null && ShowVideoActivity.getVideoPlayer(activity).isPlaying();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

}
