// Stand-in for the Tencent VOD player SDK's TXVodPlayer (the SDK is not served). It decodes and shows
// nothing: it reads the media's length and size where the platform can tell them, runs a playback clock
// and reports the SDK's play events (loading, begin, progress, end, or an error for an empty url) to the
// listener on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

public class TXVodPlayer {
    // Event codes and bundle keys as the SDK names them.
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_EVT_PLAY_LOADING = 2007;
    private static final int PLAY_EVT_VOD_LOADING_END = 2014;
    private static final int PLAY_ERR_FILE_NOT_FOUND = -2303;
    private static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    private static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    private static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    private static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";
    private static final String EVT_PLAYABLE_DURATION_MS = "EVT_PLAYABLE_DURATION_MS";

    private static final long TICK_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private int renderMode;
    private boolean hardwareDecode;
    private float rate = 1.0F;

    /** Raised on each startPlay/stopPlay so that a late probe of an old url is dropped. */
    private int generation;
    private boolean prepared;
    private boolean playing;
    private long durationMs;
    private long positionMs;
    private long lastTickAt;
    private int videoWidth;
    private int videoHeight;

    public TXVodPlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * The flag is kept and true is always returned; in the SDK the return tells whether hardware
     * decoding could be switched on.
     */
    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    /**
     * The mode is kept but never used, since nothing is drawn; in the SDK it sets how the video
     * fills the view.
     */
    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRate(float rate) {
        advanceClock();
        this.rate = rate > 0 ? rate : 1.0F;
    }

    /** Starts the url; an empty url is refused with -1 and reported as file-not-found. */
    public int startPlay(final String url) {
        stopPlay(false);
        final int current = generation;
        if (TextUtils.isEmpty(url)) {
            post(PLAY_ERR_FILE_NOT_FOUND, new Bundle());
            return -1;
        }
        post(PLAY_EVT_PLAY_LOADING, new Bundle());
        Thread probe = new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] info = probe(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != generation)
                            return;
                        durationMs = info[0];
                        videoWidth = (int) info[1];
                        videoHeight = (int) info[2];
                        prepared = true;
                        dispatch(PLAY_EVT_VOD_LOADING_END, new Bundle());
                        startClock();
                    }
                });
            }
        }, "TXVodPlayer-probe");
        probe.setDaemon(true);
        probe.start();
        return 0;
    }

    /**
     * The argument is ignored; in the SDK, true blanks the last frame shown in the player view.
     */
    public int stopPlay(boolean clearLastFrame) {
        generation++;
        handler.removeCallbacks(tick);
        prepared = false;
        playing = false;
        durationMs = 0;
        positionMs = 0;
        videoWidth = 0;
        videoHeight = 0;
        return 0;
    }

    public void pause() {
        if (!playing)
            return;
        advanceClock();
        playing = false;
        handler.removeCallbacks(tick);
    }

    /** Resumes from the current position; a clip that already ran to its end starts over. */
    public void resume() {
        if (!prepared || playing)
            return;
        if (positionMs >= durationMs)
            positionMs = 0;
        startClock();
    }

    /** Seeks to the given second. */
    public int seek(int seconds) {
        if (!prepared)
            return -1;
        advanceClock();
        positionMs = Math.max(0, Math.min(seconds * 1000L, durationMs));
        dispatch(PLAY_EVT_PLAY_PROGRESS, progressBundle());
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Seconds played. */
    public float getCurrentPlaybackTime() {
        advanceClock();
        return positionMs / 1000F;
    }

    /** Length in seconds, 0 while unknown. */
    public float getDuration() {
        return durationMs / 1000F;
    }

    public int getWidth() {
        return videoWidth;
    }

    public int getHeight() {
        return videoHeight;
    }

    private void startClock() {
        playing = true;
        lastTickAt = System.currentTimeMillis();
        dispatch(PLAY_EVT_PLAY_BEGIN, new Bundle());
        handler.removeCallbacks(tick);
        onTick();
    }

    private void onTick() {
        if (!playing)
            return;
        advanceClock();
        dispatch(PLAY_EVT_PLAY_PROGRESS, progressBundle());
        if (positionMs >= durationMs) {
            playing = false;
            dispatch(PLAY_EVT_PLAY_END, new Bundle());
            return;
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private void advanceClock() {
        long now = System.currentTimeMillis();
        if (playing) {
            positionMs = Math.min(durationMs, positionMs + (long) ((now - lastTickAt) * rate));
        }
        lastTickAt = now;
    }

    private Bundle progressBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(EVT_PLAY_PROGRESS, (int) (positionMs / 1000));
        bundle.putInt(EVT_PLAY_DURATION, (int) (durationMs / 1000));
        bundle.putInt(EVT_PLAY_PROGRESS_MS, (int) positionMs);
        bundle.putInt(EVT_PLAY_DURATION_MS, (int) durationMs);
        // Nothing is streamed, so the whole clip counts as buffered.
        bundle.putInt(EVT_PLAYABLE_DURATION_MS, (int) durationMs);
        return bundle;
    }

    private void post(final int event, final Bundle bundle) {
        final int current = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == generation)
                    dispatch(event, bundle);
            }
        });
    }

    private void dispatch(int event, Bundle bundle) {
        if (listener != null)
            listener.onPlayEvent(this, event, bundle);
    }

    /** Length (ms), width and height of the media as far as the platform can read them, else zeros. */
    private static long[] probe(String url) {
        long[] info = new long[3];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url.startsWith("file://") ? url.substring(7) : url);
            }
            info[0] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info[1] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info[2] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // Unreadable media: length and size stay unknown.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static long parse(String value) {
        if (value == null)
            return 0;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
