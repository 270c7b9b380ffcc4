// Stand-in for the Qiniu PLDroidPlayer video view (com.pili.pldroid.player.widget.PLVideoTextureView),
// which is not served. It shows nothing and drives a stand-in PLMediaPlayer that reports the play states.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoTextureView extends FrameLayout {

    private PLMediaPlayer player;
    private AVOptions options = new AVOptions();
    private PLMediaPlayer.OnInfoListener onInfoListener;
    private PLMediaPlayer.OnErrorListener onErrorListener;
    private PLMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private int displayOrientation;
    private boolean mirror;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options == null ? new AVOptions() : options;
    }

    public void setVideoPath(String path) {
        if (player != null) {
            player.release();
        }
        player = new PLMediaPlayer(getContext(), options);
        player.setOnInfoListener(onInfoListener);
        player.setOnErrorListener(onErrorListener);
        player.setOnBufferingUpdateListener(onBufferingUpdateListener);
        player.setDataSource(path);
        if (options.getInteger("start-on-prepared", 1) == 1) {
            player.start();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Only stored: nothing is drawn, while the real view rotates the video by this many degrees.
     */
    public void setDisplayOrientation(int orientation) {
        this.displayOrientation = orientation;
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    /**
     * Only stored: the real view flips the picture horizontally, and this one shows no picture.
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
        if (player != null) {
            player.setOnInfoListener(listener);
        }
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
        if (player != null) {
            player.setOnErrorListener(listener);
        }
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
        if (player != null) {
            player.setOnBufferingUpdateListener(listener);
        }
    }
}
