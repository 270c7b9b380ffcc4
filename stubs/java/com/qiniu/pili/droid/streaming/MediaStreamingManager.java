// Stand-in for the Qiniu PLDroidMediaStreaming SDK (com.qiniu.pili.droid.streaming.MediaStreamingManager), which is not served.
// It opens no camera and sends nothing; it reports the streaming states the SDK reports on the main thread:
// resume() gives PREPARING then READY, startStreaming() CONNECTING then STREAMING (INVALID_STREAMING_URL
// when the profile has no publish URL), stopStreaming() SHUTDOWN.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

public class MediaStreamingManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AVCodecType codecType;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingPreviewCallback previewCallback;
    private AudioSourceCallback audioSourceCallback;
    private boolean prepared;
    private boolean ready;
    private boolean streaming;
    private boolean muted;
    private boolean nativeLoggingEnabled;

    /**
     * The layout and view are ignored; in the SDK the camera preview is drawn into them.
     */
    public MediaStreamingManager(Context context, AspectFrameLayout layout, GLSurfaceView view, AVCodecType type) {
        this.codecType = type;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        this.previewCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        this.audioSourceCallback = callback;
    }

    public void setNativeLoggingEnabled(boolean enabled) {
        this.nativeLoggingEnabled = enabled;
    }

    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting mic, StreamingProfile profile) {
        this.profile = profile;
        this.prepared = true;
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public boolean resume() {
        if (!prepared) {
            return false;
        }
        report(StreamingState.PREPARING);
        ready = true;
        report(StreamingState.READY);
        return true;
    }

    public void pause() {
        ready = false;
        streaming = false;
    }

    public boolean startStreaming() {
        if (!ready) {
            return false;
        }
        if (profile == null || TextUtils.isEmpty(profile.getPublishUrl())) {
            report(StreamingState.INVALID_STREAMING_URL);
            return false;
        }
        report(StreamingState.CONNECTING);
        streaming = true;
        report(StreamingState.STREAMING);
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        report(StreamingState.SHUTDOWN);
        return true;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void destroy() {
        ready = false;
        streaming = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only the flag is kept; in the SDK, muting silences the audio sent in the stream.
     */
    public void mute(boolean mute) {
        this.muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * No camera is swapped here, unlike the SDK, which moves between the front and back cameras;
     * only the CAMERA_SWITCHED state is reported, and only while ready.
     */
    public boolean switchCamera() {
        if (ready) {
            report(StreamingState.CAMERA_SWITCHED);
        }
        return ready;
    }

    /**
     * Empty here; in the SDK this re-orients the camera and encoding to the activity's new
     * orientation.
     */
    public void notifyActivityOrientationChanged() {
    }

    private void report(final StreamingState state) {
        final StreamingStateChangedListener listener = stateListener;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(state, null);
            }
        });
    }
}
