/*
 * Header bar handler for the HTML5 display page. Its left button calls the activity's checkFinish
 * instead of finishing the activity directly.
 */
package app.course.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtml5Activity;

/**
 *  页面回调.
 *
 */
public class Html5PageCallback extends HeaderBar.HeaderClickListener {

  private final DisplayHtml5Activity activity;

  public Html5PageCallback(DisplayHtml5Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    DisplayHtml5Activity.checkFinish(this.activity);
  }
}
