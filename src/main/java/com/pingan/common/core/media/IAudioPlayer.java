/*
 * Playback contract: start opens a source, pause, resume and stop control it, and
 * getCurrentPosition and the progress listener report where playback is.
 */
package com.pingan.common.core.media;

/**
 * An audio player of local files and URLs.
 */
public interface IAudioPlayer {

    /**
     * Told the play position (ms) while playing.
     */
    interface OnProgressChangeListener {
        void onChange(long currentTime);
    }

    void start(String source);

    void pause();

    void resume();

    void stop();

    void seekTo(int position);

    boolean isPlaying();

    long getCurrentPosition();

    void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener);

    void destroy();
}
