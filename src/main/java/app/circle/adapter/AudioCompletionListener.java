/*
 * Releases the adapter's shared wake lock when the player reports that playback has finished, so
 * the lock taken when playback started is not kept.
 */
package app.circle.adapter;

import android.media.MediaPlayer;

/**
 * 音频播放完成监听器
 */
public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioPlayClick holder;

    public AudioCompletionListener(AudioPlayClick holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        DiscussAdapter.wakeLockOf(holder.adapter).release();
    }
}
