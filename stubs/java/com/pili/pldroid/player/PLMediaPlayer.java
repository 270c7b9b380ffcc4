// Stand-in for the Qiniu PLDroidPlayer media player (com.pili.pldroid.player.PLMediaPlayer), which is not served.
// It decodes nothing; it keeps the play state and reports the info/error codes the real player sends.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class PLMediaPlayer {

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_ERROR_UNKNOWN = -1;
    public static final int ERROR_CODE_INVALID_URI = -2;
    public static final int ERROR_CODE_IO_ERROR = -5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AVOptions options;
    private String dataSource;
    private boolean playing;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;

    public PLMediaPlayer(Context context) {
        this(context, new AVOptions());
    }

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options == null ? new AVOptions() : options;
    }

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public AVOptions getOptions() {
        return options;
    }

    /** Starts the stand-in playback: an empty source reports ERROR_CODE_INVALID_URI, else rendering start. */
    public void start() {
        // Unlike the real player, which decodes first, callbacks come just after start():
        // buffering jumps straight to 100, and a resume after pause() reports rendering start
        // again.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(dataSource)) {
                    playing = false;
                    if (onErrorListener != null) {
                        onErrorListener.onError(PLMediaPlayer.this, ERROR_CODE_INVALID_URI);
                    }
                    return;
                }
                boolean wasPlaying = playing;
                playing = true;
                if (!wasPlaying && onInfoListener != null) {
                    onInfoListener.onInfo(PLMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(PLMediaPlayer.this, 100);
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    /**
     * Only the flag and pending callbacks are cleared, so a later start() still reports playback,
     * whereas a released real player cannot be reused.
     */
    public void release() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer player, int percent);
    }
}
