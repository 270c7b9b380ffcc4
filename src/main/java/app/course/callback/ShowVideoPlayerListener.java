/*
 * Maps player lifecycle events onto the video screen's study bookkeeping and analytics. When a
 * course id is set and the start-read time is positive, the handlers update the course reading
 * timer. Start and resume also start the activity's progress timer, while pause and end dispose
 * it. Pause saves watch progress for the video URL only for a course, while end resets it to 0 for
 * any video. Every handler ends with a tracking call, and all except onStarted first call the base
 * callback.
 */
package app.course.callback;

import android.text.TextUtils;

import app.study.course.CourseReadTimeUtils;
import app.study.course.VideoWatchUtils;
import app.ui.util.EventPoster;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;

public class ShowVideoPlayerListener extends TXVideoPlayer.PlayerCallback {

    public final ShowVideoActivity activity;

    public ShowVideoPlayerListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeedChanged(float from, float to) {
        super.onSpeedChanged(from, to);
        // Both a course id and a positive start time are required, so a session whose start time
        // is 0 never records the new speed.
        if (!TextUtils.isEmpty(ShowVideoActivity.getCourseId(activity)) && ShowVideoActivity.getStartReadTime(activity) > 0) {
            CourseReadTimeUtils.setSpeed(ShowVideoActivity.getCourseId(activity), ShowVideoActivity.getStartReadTime(activity), to);
        }
        // The label carries the new speed; a switch to 1.5 appends "1.5" to the text.
        ShowVideoActivity.trackCompleteEvent(activity, "视频播放", "切换倍速 " + to);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(ShowVideoActivity.getCourseId(activity)) && ShowVideoActivity.getStartReadTime(activity) > 0) {
            // Resume continues the reading timer before restarting the progress timer, so both run
            // again together.
            CourseReadTimeUtils.continueReadTimer2(ShowVideoActivity.getCourseId(activity), ShowVideoActivity.getStartReadTime(activity));
        }
        if (!TextUtils.isEmpty(ShowVideoActivity.getCourseId(activity))) {
            // The progress timer restarts for a course even when the start-read time is not
            // positive.
            ShowVideoActivity.triggerStartTimer(activity);
        }
        ShowVideoActivity.trackResumeEvent(activity, "视频播放", "视频继续");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(ShowVideoActivity.getCourseId(activity)) && ShowVideoActivity.getStartReadTime(activity) > 0) {
            CourseReadTimeUtils.pauseReadTimer2(ShowVideoActivity.getCourseId(activity), ShowVideoActivity.getStartReadTime(activity));
        }
        // The progress timer is null if it never started, so it is disposed only when present.
        if (ShowVideoActivity.getProgressTimer(activity) != null) {
            ShowVideoActivity.getProgressTimer(activity).dispose();
        }
        if (!TextUtils.isEmpty(ShowVideoActivity.getCourseId(activity))) {
            // Playback time is multiplied by 1000, so a pause at 12 is saved as 12000.
            // ShowVideoSeekClickListener divides its seek position by 1000 before seeking.
            VideoWatchUtils.saveWatchProgress(ShowVideoActivity.getVideoPlayer(activity).getVideoResourcesUrl(), ShowVideoActivity.getVideoPlayer(activity).getCurrentPlaybackTime() * 1000);
        }
        ShowVideoActivity.trackPauseEvent(activity, "视频播放", "视频暂停");
    }

    @Override
    public void onEnded() {
        super.onEnded();
        if (!TextUtils.isEmpty(ShowVideoActivity.getCourseId(activity)) && ShowVideoActivity.getStartReadTime(activity) > 0) {
            // Ending pauses the reading timer the same way a pause does.
            CourseReadTimeUtils.pauseReadTimer2(ShowVideoActivity.getCourseId(activity), ShowVideoActivity.getStartReadTime(activity));
        }
        if (ShowVideoActivity.getProgressTimer(activity) != null) {
            ShowVideoActivity.getProgressTimer(activity).dispose();
        }
        // Progress is reset to 0 for this URL even when no course id is set.
        VideoWatchUtils.saveWatchProgress(ShowVideoActivity.getVideoPlayer(activity).getVideoResourcesUrl(), 0);
        ShowVideoActivity.trackSeekEvent(activity, "视频播放", "视频结束");
    }

    @Override
    public void onStarted() {
        // The duration is stored as soon as playback starts, before the play event reads it back.
        ShowVideoActivity.setDuration(activity, ShowVideoActivity.getVideoPlayer(activity).getDuration());
        if (!TextUtils.isEmpty(ShowVideoActivity.getCourseId(activity)) && ShowVideoActivity.getStartReadTime(activity) > 0) {
            // The play event is posted only for a course with a positive start time.
            EventPoster.postPlayEvent(ShowVideoActivity.getCourseId(activity), ShowVideoActivity.getStartReadTime(activity), ShowVideoActivity.getDuration(activity));
        }
        if (ShowVideoActivity.getStudyTracker(activity) != null) {
            // The tracker is stopped and then started, so each start event begins a fresh tracking
            // run.
            ShowVideoActivity.getStudyTracker(activity).stop();
            ShowVideoActivity.getStudyTracker(activity).start();
        }
        if (!TextUtils.isEmpty(ShowVideoActivity.getCourseId(activity))) {
            ShowVideoActivity.triggerStartTimer(activity);
        }
        if (!TextUtils.isEmpty(ShowVideoActivity.getCourseId(activity))) {
            // The full-watch jump layout is considered for this video URL only when a course id is
            // set.
            ShowVideoActivity.showJumpLayoutFor(activity, ShowVideoActivity.getVideoPlayer(activity).getVideoResourcesUrl());
        }
        ShowVideoActivity.trackPlayEvent(activity, "视频播放", "播放视频");
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // Back still runs the base handler first, then shows a toast.
        ShowVideoActivity.showToast(activity, activity.getString(R.string.show_video_activity_002));
    }

}
