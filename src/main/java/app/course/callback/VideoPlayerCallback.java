/*
 * Links video player events on the course detail page to the reading timer, the video controller,
 * saved watch positions and event tracking. onStarted creates a record id if needed, stores the
 * total reading time, starts the timer and the controller, and plays the video URL. Resume and
 * pause continue or pause both the timer and the controller, and pause also saves the position.
 * The end event pauses the timer and clears the saved position. Every timer call is keyed by the
 * course id and the record id.
 */
package app.course.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import app.study.course.CourseReadTimeUtils;
import app.study.course.VideoWatchUtils;

import org.joda.time.DateTime;

/**
 * 视频播放的回调.
 *
 */
public class VideoPlayerCallback extends TXVideoPlayer.PlayerCallback {

  private final CourseInfoActivity activity;

  public VideoPlayerCallback(CourseInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSpeedChanged(float oldSpeed, float newSpeed) {
    super.onSpeedChanged(oldSpeed, newSpeed);
    // The new speed is passed to the reading timer for this course and record. The tracked label
    // ends with the speed value, for example 1.5.
    CourseReadTimeUtils.setSpeed(CourseInfoActivity.getCourse(this.activity).getCourseId(),
        CourseInfoActivity.getRecordId(this.activity), newSpeed);

    CourseInfoActivity.trackSpeedChange(this.activity, "视频播放", "切换倍速 " + newSpeed);
  }

  @Override
  public void onResume() {
    super.onResume();
    CourseReadTimeUtils.continueReadTimer2(CourseInfoActivity.getCourse(this.activity).getCourseId(),
        CourseInfoActivity.getRecordId(this.activity));
    CourseInfoActivity.getVideoController(this.activity).start();

    CourseInfoActivity.trackVideoResume(this.activity, "课程详情", "视频继续");
  }

  @Override
  public void onPause() {
    super.onPause();
    CourseReadTimeUtils.pauseReadTimer2(CourseInfoActivity.getCourse(this.activity).getCourseId(),
        CourseInfoActivity.getRecordId(this.activity));
    // The saved position is the current playback time times 1000, keyed by the video URL. For
    // example, 42 is stored as 42000.
    CourseInfoActivity.getVideoController(this.activity).stop();

    // 记录视频播放位置
    VideoWatchUtils.saveWatchTime(CourseInfoActivity.getVideoResource(this.activity).getVideoResourcesUrl(),
        CourseInfoActivity.getVideoResource(this.activity).getCurrentPlaybackTime() * 1000);

    CourseInfoActivity.trackVideoPause(this.activity, "课程详情", "视频暂停");
  }

  @Override
  public void onEnded() {
    super.onEnded();
    // Ending pauses the timer rather than stopping it. The saved position under the same URL key
    // is reset to 0, so the next playback is not resumed from a stored point.
    CourseReadTimeUtils.pauseReadTimer2(CourseInfoActivity.getCourse(this.activity).getCourseId(),
        CourseInfoActivity.getRecordId(this.activity));
    // 清除记录位置
    VideoWatchUtils.saveWatchTime(CourseInfoActivity.getVideoResource(this.activity).getVideoResourcesUrl(), 0);

    CourseInfoActivity.trackVideoEnd(this.activity, "课程详情", "视频结束");
  }

  @Override
  public void onStarted() {
    // A negative record id is replaced by the current epoch millis before any timer call below
    // uses it.
    if (CourseInfoActivity.getRecordId(this.activity) < 0) {
      CourseInfoActivity.setRecordId(this.activity, (new DateTime()).getMillis());
    }

    // The total reading time is derived from the video duration through calcReadDuration.
    CourseInfoActivity.setTotalTime(this.activity, CourseReadTimeUtils
        .calcReadDuration(CourseInfoActivity.getVideoResource(this.activity).getDuration()));

    // The timer gets the play position, whether the course has been read, and whether the exam
    // flag equals 1.
    CourseReadTimeUtils.startReadTimer2(CourseInfoActivity.getCourse(this.activity).getCourseId(),
        CourseInfoActivity.getRecordId(this.activity), CourseInfoActivity.getPlayPosition(this.activity),
        CourseInfoActivity.getCourse(this.activity).isHasReaded(), CourseInfoActivity.getCourse(this.activity).getHasExamFlag() == 1);
    // The controller is reset before it starts here. onResume only starts it.
    CourseInfoActivity.getVideoController(this.activity).reset();
    CourseInfoActivity.getVideoController(this.activity).start();
    CourseInfoActivity.playVideo(this.activity, CourseInfoActivity.getVideoResource(this.activity).getVideoResourcesUrl());

    CourseInfoActivity.trackVideoPlay(this.activity, "课程详情", "播放视频");
  }

  @Override
  public void onBackClick() {
    super.onBackClick();
    // The back click shows string course_info_activity_024 through the activity's video error
    // display.
    CourseInfoActivity.showVideoError(this.activity, this.activity.getString(R.string.course_info_activity_024));
  }
}
