/*
 * Seeks the player only when the user lets go of the seek bar, using the last progress value seen
 * during the drag, so positions passed on the way don't each cause a seek.
 */
package app.audio;

import android.widget.SeekBar;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public int progress;
    public AudioPlayer2 player;

    public ProgressSeekListener(AudioPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.seekTo(progress);
    }
}
