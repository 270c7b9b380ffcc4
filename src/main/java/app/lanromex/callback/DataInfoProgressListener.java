/*
 * Drives the read mark for audio on DataInfoActivity from a timer emitting Long ticks. Progress is
 * stored on the activity between ticks, and the timer's disposable is read back from the activity
 * so this consumer can stop its own timer.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

import io.reactivex.functions.Consumer;

/**
 * Progress listener.
 *
 * Accumulates playback on each tick; at half the duration the item is
 * marked as read and the timer is disposed.
 */
public class DataInfoProgressListener implements Consumer<Long> {
    public final DataInfoActivity activity;

    public DataInfoProgressListener(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) throws Exception {
        // Each tick adds the player's current speed, so progress grows with the playback rate; at
        // speed 1.5, ten ticks add 15.
        DataInfoActivity.setPlayProgress(activity, DataInfoActivity.getPlayProgress(activity) + DataInfoActivity.getAudioPlayer(activity).getCurrentSpeed());
        // The threshold is half the duration; for example, a duration of 120 gives 60.
        if (DataInfoActivity.getPlayProgress(activity) >= (DataInfoActivity.getAudioPlayer(activity).getDuration() * 50 / 100)) {
            // Resetting progress below zero keeps a tick that arrives before dispose from crossing
            // the threshold again at once.
            DataInfoActivity.setPlayProgress(activity, -666.0);
            DataInfoActivity.setReadState(activity, 0);
            DataInfoActivity.trackMarkRead(activity, "资料详情", "标记已读");
            // Dispose is skipped when no timer handle is stored.
            if (DataInfoActivity.getProgressDisposable(activity) != null) {
                DataInfoActivity.getProgressDisposable(activity).dispose();
            }
        }
    }
}
