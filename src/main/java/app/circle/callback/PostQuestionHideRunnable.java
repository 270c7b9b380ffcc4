/*
 * Hides the picture count label on the post-question screen. It reaches the activity through the
 * KeyboardHeightListener that holds it.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

/**
 * 延迟隐藏视图的runnable
 */
public class PostQuestionHideRunnable implements Runnable {
  public final KeyboardHeightListener holder;

  public PostQuestionHideRunnable(KeyboardHeightListener holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    PostQuestionActivity.getTvMenuPictureNumber(holder.activity).setVisibility(View.GONE);
  }
}
