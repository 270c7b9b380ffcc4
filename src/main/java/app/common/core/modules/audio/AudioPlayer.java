/*
 * Wraps AudioPlayer2 for a topic's voice message. setDataSource lowers the prepared flag and hands
 * the URL to prepare(); setCallback registers the listener for the end of playback.
 */
package app.common.core.modules.audio;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.AudioPlayer2;

/**
 * The voice player of a circle topic: the seek bar, time texts and play button of AudioPlayer2,
 * loaded on the first tap and loaded again after the audio ended.
 */
public class AudioPlayer extends AudioPlayer2 {

    /** True while the source still has to be loaded (first tap, or after the audio ended). */
    public boolean prepared = true;

    public AudioPlayer(SeekBar seekBar, TextView durationText, TextView timeText, ImageView playButton) {
        super(seekBar, durationText, timeText, playButton);
    }

    /** Loads the source; playback starts once it is prepared. */
    public void setDataSource(String sourceUrl) {
        // Lowered before prepare() is called, so the flag already reads false while the source
        // loads.
        prepared = false;
        prepare(sourceUrl);
    }

    /** Told when the audio reached its end. */
    public void setCallback(MediaPlayer.OnCompletionListener listener) {
        // Only forwards to setOnCompletionListener; a later call replaces the earlier listener.
        setOnCompletionListener(listener);
    }
}
