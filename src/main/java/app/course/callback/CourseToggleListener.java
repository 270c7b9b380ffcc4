/*
 * Video player listener that forwards full-screen toggles to the course page, entering or leaving
 * full screen to match the requested state. Changes in playing state are ignored.
 */
package app.course.callback;

import app.video.player.VideoPlayerView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 切换全屏回调.
 *
 */
public class CourseToggleListener implements VideoPlayerView.PlayerListener {

  private final CourseInfoActivity activity;

  public CourseToggleListener(CourseInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onFullScreenToggle(boolean fullscreen) {
    if (fullscreen) {
      CourseInfoActivity.enterFullScreen(this.activity);
    } else {
      CourseInfoActivity.exitFullScreen(this.activity);
    }
    // Returns true after either branch, reporting the toggle as handled.
    return true;
  }

  @Override
  public void onPlayingChanged(boolean playing) {

  }
}
