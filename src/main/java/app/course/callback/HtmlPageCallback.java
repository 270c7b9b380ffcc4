/*
 * Header bar handler for the HTML display page. Its left button calls the activity's checkFinish
 * instead of finishing the activity directly.
 */
package app.course.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;

/**
 *  页面回调.
 *
 */
public class HtmlPageCallback extends HeaderBar.HeaderClickListener {

  private final DisplayHtmlActivity activity;

  public HtmlPageCallback(DisplayHtmlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    DisplayHtmlActivity.checkFinish(this.activity);
  }
}
