/*
 * Handles a tap on the audio button. When nothing is playing it first seeks to a start position.
 * It then starts audio from the detail's resource URL and logs the event.
 */
package app.lanromex.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * === 音频播放按钮点击回调 ===
 * 未播放时按音频时长的一半（毫秒）设置，时长未知时使用 15000 毫秒，然后播放音频。
 * 触发原因：用户点击音频播放按钮。
 */
public class AudioPlayListener implements View.OnClickListener {
    public final DataInfoActivity activity;

    public AudioPlayListener(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Seeking happens only when audio is not already playing; the play call and the event log
        // below run on every tap.
        if (!DataInfoActivity.isAudioPlaying(activity)) {
            // An audio time below 1 falls back to 15000; otherwise an audio time of 60 gives 60 /
            // 2 * 1000 = 30000.
            if (DataInfoActivity.getDetail(activity).getAudioTime() < 1) {
                DataInfoActivity.seekAudio(activity, 15000);
            } else {
                // 总时长的一半
                DataInfoActivity.seekAudio(activity, DataInfoActivity.getDetail(activity).getAudioTime() / 2 * 1000);
            }
        }
        DataInfoActivity.playAudio(activity, DataInfoActivity.getDetail(activity).getResUrl());
        DataInfoActivity.trackAudioEvent(activity, "资料详情", "在线音频");
    }
}
