/*
 * When topic audio playback completes, calls CircleTopicInfoActivity.resetAudio for the owning
 * activity.
 */
package app.circle.callback;

import android.media.MediaPlayer;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

/**
 * Completion listener for audio player in topic info.
 */
public class CircleTopicAudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final CircleTopicInfoActivity activity;

    public CircleTopicAudioCompletionListener(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CircleTopicInfoActivity.resetAudio(activity);
    }
}
