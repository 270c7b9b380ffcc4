/*
 * Handles the header bar on the post-question screen. The left button closes the screen. The right
 * button hides the keyboard for the title and content fields, ignores repeated taps, then submits.
 */
package app.circle.callback;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

/**
 * 创建话题头布局的回调
 */
public class PostQuestionDismissListener extends HeaderBar.HeaderClickListener {
  public final PostQuestionActivity activity;

  public PostQuestionDismissListener(PostQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }

  @Override
  public void onRightClick() {
    // The base class's onRightClick runs before the handling below.
    super.onRightClick();
    // hide qwerty when 'Post' clicked
    CommonUtils.hideKeyboard(PostQuestionActivity.getEditTitle(activity));
    // Both keyboards are hidden before the repeat-click check, so even an ignored tap closes the
    // keyboard.
    CommonUtils.hideKeyboard(PostQuestionActivity.getEditContent(activity));

    // prevent duplicate click
    if (CommonUtils.isRepeatClick()) {
      // A tap judged a repeat by isRepeatClick stops here and never reaches submitOf.
      return;
    }
    // submit
    PostQuestionActivity.submitOf(activity);
  }
}
