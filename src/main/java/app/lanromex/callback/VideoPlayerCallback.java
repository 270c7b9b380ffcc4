/*
 * Ties the detail page's video player events to its media controller, timer and event log. Start
 * and resume reset the media state and make the controller play. Pause and end dispose the timer
 * when one exists. A speed change is only logged, and each event is logged.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * === 播放器控制事件回调 ===
 * 继续或开始播放时重置状态并启动媒体控制，暂停与结束时释放计时器，并记录各事件。
 * 触发原因：播放器状态变化（倍速、继续、暂停、结束、播放）。
 */
public class VideoPlayerCallback extends TXVideoPlayer.PlayerCallback {
    public final DataInfoActivity activity;

    public VideoPlayerCallback(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeedChanged(float preSpeed, float newSpeed) {
        super.onSpeedChanged(preSpeed, newSpeed);
        DataInfoActivity.trackVideoSpeedChange(activity, "视频播放", "切换倍速 " + newSpeed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume resets the media state but, unlike onStarted, does not reset the controller
        // before playing.
        DataInfoActivity.resetMediaState(activity);
        DataInfoActivity.getMediaController(activity).play();
        DataInfoActivity.trackVideoResume(activity, "资料详情", "视频继续");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer can be null, so it is checked before being disposed.
        if (DataInfoActivity.getTimer(activity) != null) {
            DataInfoActivity.getTimer(activity).dispose();
        }
        // Pause also pauses the controller; onEnded below disposes the timer but leaves the
        // controller alone.
        DataInfoActivity.getMediaController(activity).pause();
        DataInfoActivity.trackVideoPause(activity, "资料详情", "视频暂停");
    }

    @Override
    public void onEnded() {
        super.onEnded();
        if (DataInfoActivity.getTimer(activity) != null) {
            DataInfoActivity.getTimer(activity).dispose();
        }
        DataInfoActivity.trackVideoEnd(activity, "资料详情", "视频结束");
    }

    @Override
    public void onStarted() {
        DataInfoActivity.resetMediaState(activity);
        // A fresh start resets the controller before playing, and unlike the other handlers
        // onStarted does not call the base method.
        DataInfoActivity.getMediaController(activity).reset();
        DataInfoActivity.getMediaController(activity).play();
        DataInfoActivity.trackVideoPlay(activity, "资料详情", "播放视频");
    }
}
