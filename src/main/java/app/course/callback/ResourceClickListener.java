/*
 * Click handler for opening a course resource that remembers whether it was clicked before. The
 * first click starts a download only when no offline copy exists. Later clicks open the resource
 * URL.
 */
package app.course.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 打开资源回调.
 *
 */
public class ResourceClickListener implements View.OnClickListener {

  private final CourseInfoActivity activity;
  private boolean clicked;

  public ResourceClickListener(CourseInfoActivity activity) {

    this.activity = activity;
    clicked = false;
  }

  @Override
  public void onClick(View v) {
    if (clicked) {
      // 再次点击时直接打开
      CourseInfoActivity.openResource(this.activity, CourseInfoActivity.getCourse(this.activity).getResUrl());
    } else {
      // The flag is set before the offline check. When an offline copy exists, the first click
      // therefore does nothing more, and the second click opens the resource.
      clicked = true;
      if (!CourseInfoActivity.isResourceOffline(this.activity)) {
        // 没有本地文件，走下载流程
        CourseInfoActivity.downloadResource(this.activity, CourseInfoActivity.getCourse(this.activity).getResUrl());
      }
    }
  }
}
