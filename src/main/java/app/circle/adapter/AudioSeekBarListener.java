/*
 * Seeks the adapter's current player to the seek bar's position once the user lets go of the
 * thumb. Progress changes during dragging are ignored, so seeking happens only on release.
 */
package app.circle.adapter;

import android.widget.SeekBar;

/**
 * 音频播放器 时间条监听器
 */
public class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioPlayClick holder;

    public AudioSeekBarListener(AudioPlayClick holder) {
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        DiscussAdapter.playerOf(holder.adapter).seekTo(seekBar.getProgress());
    }
}
