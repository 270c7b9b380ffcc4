/*
 * Records that the activity's background music is ready once its MediaPlayer is prepared, and
 * toggles playback on at once if conditions allow.
 */
package pk.alrevo.callback;

import android.media.MediaPlayer;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final PKHomeActivity activity;

    public MediaPreparedListener(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPrepared(final MediaPlayer player) {
        // The ready flag is set whatever happens next, so readiness is recorded even when playback
        // is not started here.
        PKHomeActivity.setBgmReady(this.activity, true);

        // Playback toggles only when all three hold: the user has not muted, the activity is not
        // in the background, and the home layout is visible.
        if (!PKHomeActivity.isUserMuted(this.activity) && !PKHomeActivity.isInBackground(this.activity)
            && PKHomeActivity.getHomeLayoutRoot(this.activity).getVisibility() == View.VISIBLE) {
            PKHomeActivity.toggleBgmPlayback(this.activity);
        }
    }
}
