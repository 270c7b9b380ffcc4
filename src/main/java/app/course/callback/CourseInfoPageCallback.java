/*
 * Header bar handler for the course detail page. The left button finishes the page through the
 * activity. Tapping the title runs the base title handling first, then scrolls the page's scroll
 * view to the bottom.
 */
package app.course.callback;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 标题栏回调.
 *
 */
public class CourseInfoPageCallback extends HeaderBar.HeaderClickListener {

  private final CourseInfoActivity activity;

  public CourseInfoPageCallback(CourseInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    CourseInfoActivity.finishPage(this.activity);
  }

  @Override
  public void onTitleClick() {
    super.onTitleClick();

    CommonUtils.scrollToBottom(CourseInfoActivity.getScrollView(this.activity));
  }
}
