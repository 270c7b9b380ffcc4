/*
 * When the loading animation ends, either schedules another retry or starts playback. Starting
 * playback shows a notice, hides the loading view, restarts the player on a new thread, fills in
 * missing start and end times and updates the pager.
 */
package app.live.callback;

import android.view.View;
import android.view.animation.Animation;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LiveEndAnimationListener implements Animation.AnimationListener {
    public final LivePlayActivity activity;

    public LiveEndAnimationListener(final LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Any positive retry count defers playback; only a count of zero or less takes the start
        // path.
        if (LivePlayActivity.getRetryCount(this.activity) > 0) {
            LivePlayActivity.scheduleRetry(this.activity);
        } else {
            LivePlayActivity.showNotice(this.activity, this.activity.getString(R.string.live_play_activity_028));
            LivePlayActivity.getLoadingView(this.activity).setVisibility(View.GONE);
            // restartPlayer runs off the calling thread through PlayerStartRunnable, so the calls
            // below do not wait for it.
            new Thread(new PlayerStartRunnable(this)).start();

            // Zero means unset. A nonzero start or end time is kept, so an existing value survives
            // later animation ends.
            if (LivePlayActivity.getStartTime(this.activity) == 0) {
                LivePlayActivity.setStartTime(this.activity, System.currentTimeMillis());
            }
            if (LivePlayActivity.getEndTime(this.activity) == 0) {
                LivePlayActivity.setEndTime(this.activity, System.currentTimeMillis());
            }

            LivePlayActivity.updatePager(this.activity);
            LivePlayActivity.onPlayStarted(this.activity);
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
