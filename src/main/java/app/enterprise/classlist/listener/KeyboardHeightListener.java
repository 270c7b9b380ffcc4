/*
 * Reacts to height changes of the post screen's fixed-height layout. A height of zero hides the
 * spacer view, but only later, through a HidePanelRunnable posted to the root layout. Any other
 * height shows the spacer at exactly that height, hides the emoji and image panels and deselects
 * both of their buttons.
 */
package app.enterprise.classlist.listener;

import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassPostActivity;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;

public class KeyboardHeightListener implements V4_FixedHeightLinearLayout.OnHeightChangeListener {

    public final ClassPostActivity activity;

    public KeyboardHeightListener(ClassPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeightChanged(int height) {
        if (height == 0) {
            // Posting defers the hide until the root layout's queue reaches it, instead of running
            // it inside this callback.
            ClassPostActivity.getRootLayout(activity).post(new HidePanelRunnable(this));
        } else {
            ClassPostActivity.getSpaceView(activity).setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = ClassPostActivity.getSpaceView(activity).getLayoutParams();
            // For example, a change to 600 makes the spacer 600 pixels tall, since layout heights
            // are in pixels.
            params.height = height;
            ClassPostActivity.getSpaceView(activity).setLayoutParams(params);
            ClassPostActivity.getEmojiLayout(activity).setVisibility(View.GONE);
            ClassPostActivity.getImageScroll(activity).setVisibility(View.GONE);
            ClassPostActivity.getAddButton(activity).setSelected(false);
            ClassPostActivity.getEmojiButton(activity).setSelected(false);
        }
    }
}
