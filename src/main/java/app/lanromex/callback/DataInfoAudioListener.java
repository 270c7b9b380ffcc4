/*
 * Reports audio playback events on DataInfoActivity's detail screen as tracking calls. Ready,
 * play, pause and completion each pass the same page label with their own event label. For play,
 * pause and complete, the superclass handling runs first.
 */
package app.lanromex.callback;

import app.audio.AudioPlayer2;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * Audio listener.
 */
public class DataInfoAudioListener extends AudioPlayer2.PlayerCallback {
    public final DataInfoActivity activity;

    public DataInfoAudioListener(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlay() {
        super.onPlay();
        DataInfoActivity.trackAudioResume(activity, "资料详情", "音频继续");
    }

    @Override
    public void onPause() {
        super.onPause();
        DataInfoActivity.trackAudioPause(activity, "资料详情", "音频暂停");

    }

    @Override
    public void onComplete() {
        super.onComplete();
        DataInfoActivity.trackAudioComplete(activity, "资料详情", "音频结束");
    }

    @Override
    public void onReady() {
        // Ready is tracked as the start of playback, while onPlay is tracked as a resume; super is
        // not called here.
        DataInfoActivity.trackAudioStart(activity, "资料详情", "播放音频");
    }
}
