/*
 * Resizes a spacer view in the answer editor to follow the soft keyboard height reported by the
 * fixed-height layout.
 */
package app.circle.callback;

import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;

public class SoftKeyboardListener implements V4_FixedHeightLinearLayout.OnHeightChangeListener {

    /**
     * Public so the posted hide runnable can reach the activity.
     */
    public final PostAnswerActivity activity;

    public SoftKeyboardListener(PostAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeightChanged(int height) {
        // A height of 0 is handled as the keyboard closing. The spacer is hidden in a runnable
        // posted to the root layout, so the hide runs later on the message queue rather than
        // inside this callback.
        if (height == 0) {
            // hide the keyboard space after layout
            PostAnswerActivity.getRootLayout(activity).post(new HideViewRunnable2(this));
        } else {
            // Any other height shows the spacer at exactly that height, closes the menu panel and
            // deselects all four menu icons, so no menu panel or icon stays active while the
            // keyboard is up.
            PostAnswerActivity.getKeyboardSpaceView(activity).setVisibility(View.VISIBLE);

            // set keyboard space height
            ViewGroup.LayoutParams lp = PostAnswerActivity.getKeyboardSpaceView(activity).getLayoutParams();
            lp.height = height;
            PostAnswerActivity.getKeyboardSpaceView(activity).setLayoutParams(lp);

            PostAnswerActivity.getMenuContentView(activity).setVisibility(View.GONE);

            PostAnswerActivity.getEmojiMenuIcon(activity).setSelected(false);

            PostAnswerActivity.getPictureMenuIcon(activity).setSelected(false);

            PostAnswerActivity.getCourseMenuIcon(activity).setSelected(false);

            PostAnswerActivity.getSettingsMenuIcon(activity).setSelected(false);
        }
    }
}
