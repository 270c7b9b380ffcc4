/*
 * Links audio player events to the course reading timer and to event tracking. onReady starts the
 * timer, creating a record id if none exists yet. onPlay resumes the timer, and onPause and
 * onComplete pause it. Every timer call is keyed by the course id and the record id. On
 * completion, the next section may start automatically.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import app.audio.AudioPlayer2;
import app.study.course.CourseReadTimeUtils;

import org.joda.time.DateTime;

/**
 * 音频播放的回调.
 *
 */
public class AudioPlayerCallback extends AudioPlayer2.PlayerCallback {

  private final CourseInfoActivity activity;

  public AudioPlayerCallback(CourseInfoActivity activity) {

    this.activity = activity;
  }

  @Override
  public void onPlay() {
    super.onPlay();
    CourseReadTimeUtils.continueReadTimer2(CourseInfoActivity.getCourse(this.activity).getCourseId(),
        CourseInfoActivity.getRecordId(this.activity));

    CourseInfoActivity.trackAudioResume(this.activity, "课程详情", "音频继续");
  }

  @Override
  public void onPause() {
    super.onPause();
    CourseReadTimeUtils.pauseReadTimer2(CourseInfoActivity.getCourse(this.activity).getCourseId(),
        CourseInfoActivity.getRecordId(this.activity));

    CourseInfoActivity.trackAudioPause(this.activity, "课程详情", "音频暂停");
  }

  @Override
  public void onComplete() {
    super.onComplete();
    CourseReadTimeUtils.pauseReadTimer2(CourseInfoActivity.getCourse(this.activity).getCourseId(),
        CourseInfoActivity.getRecordId(this.activity));

    CourseInfoActivity.trackAudioEnd(this.activity, "课程详情", "音频结束");

    // Autoplay needs all three conditions: autoplay is enabled, the price is above zero and the
    // next-page button is enabled. A free course (price 0) never autoplays.
    if (CourseInfoActivity.isAutoPlayEnabled(this.activity) && CourseInfoActivity.getPrice(this.activity) > 0
        && CourseInfoActivity.getNextPageButton(this.activity).isEnabled()) {
      CourseInfoActivity.playNextSection(this.activity);
    }
  }

  @Override
  public void onReady() {
    // A negative record id means no reading record exists yet. The current epoch millis becomes
    // the id, so the timer start below and later pause and resume calls share one key.
    if (CourseInfoActivity.getRecordId(this.activity) < 0) {
      CourseInfoActivity.setRecordId(this.activity, (new DateTime()).getMillis());
    }

    // The timer gets the saved play position, whether the course has been read, and whether the
    // exam flag equals 1.
    CourseReadTimeUtils.startReadTimer2(CourseInfoActivity.getCourse(this.activity).getCourseId(),
        CourseInfoActivity.getRecordId(this.activity), CourseInfoActivity.getPlayPosition(this.activity),
        CourseInfoActivity.getCourse(this.activity).isHasReaded(), CourseInfoActivity.getCourse(this.activity).getHasExamFlag() == 1);

    CourseInfoActivity.trackAudioPlay(this.activity, "课程详情", "播放音频");
  }
}
