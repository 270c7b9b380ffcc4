/*
 * Adjusts the post question screen as the observed layout height changes. A height of zero queues
 * PostQuestionHideRunnable on the root layout. Any other height sizes a spacer view to that height
 * and shows it, hides the menu content panel, and deselects the picture and At menu icons.
 */
package app.circle.callback;

import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;

/**
 * 键盘高度变化监听器，按键盘高度调整布局。
 */
public class KeyboardHeightListener implements V4_FixedHeightLinearLayout.OnHeightChangeListener {
    public final PostQuestionActivity activity;

    public KeyboardHeightListener(PostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeightChanged(int height) {
        if (height == 0) {
            // Posted to the root view's queue rather than run inline, so it runs on a later pass.
            PostQuestionActivity.getLayoutRoot(activity).post(new PostQuestionHideRunnable(this));
        } else {
            PostQuestionActivity.getKeyboardSpace(activity).setVisibility(View.VISIBLE);
            // The spacer's existing layout params are edited and set back; a height of 600 makes
            // the spacer 600 pixels tall.
            ViewGroup.LayoutParams layoutParams = PostQuestionActivity.getKeyboardSpace(activity).getLayoutParams();
            layoutParams.height = height;
            PostQuestionActivity.getKeyboardSpace(activity).setLayoutParams(layoutParams);

            PostQuestionActivity.getLayoutMenuContent(activity).setVisibility(View.GONE);
            PostQuestionActivity.getIvMenuPicture(activity).setSelected(false);
            PostQuestionActivity.getIvMenuAt(activity).setSelected(false);
        }
    }
}
