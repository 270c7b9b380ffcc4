/*
 * Click handler for the course audio button that remembers whether it was clicked before. The
 * first click opens online audio only when no offline copy is reported. Every later click opens
 * the resource URL and tracks a repeat play.
 */
package app.course.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 音频点击回调.
 *
 */
public class AudioClickListener implements View.OnClickListener {

  private final CourseInfoActivity activity;
  private boolean clicked;

  public AudioClickListener(CourseInfoActivity activity) {
    this.activity = activity;
    clicked = false;
  }

  @Override
  public void onClick(View v) {
    // The flag is set but never cleared, so after the first click this branch always runs,
    // whatever the offline state.
    if (clicked) {
      // 再次点击时直接打开
      CourseInfoActivity.openAudio(this.activity, CourseInfoActivity.getCourse(this.activity).getResUrl());
      CourseInfoActivity.trackAudioOnlineAgain(this.activity, "课程详情", "在线音频");
    } else {
      clicked = true;
      if (!CourseInfoActivity.isAudioOffline(this.activity)) {
        // 走在线播放
        CourseInfoActivity.openAudio(this.activity, CourseInfoActivity.getCourse(this.activity).getResUrl());
        CourseInfoActivity.trackAudioOnline(this.activity, "课程详情", "在线音频");
      }
    }
  }
}
