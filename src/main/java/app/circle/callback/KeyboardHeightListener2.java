/*
 * Keeps a spacer view on the post-topic screen matched to the keyboard height. A nonzero height
 * sizes and shows the spacer, then closes the input panel and deselects every toolbar icon. A
 * height of zero hides the spacer through a posted HideViewRunnable.
 */
package app.circle.callback;

import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;

public class KeyboardHeightListener2
        implements V4_FixedHeightLinearLayout.OnHeightChangeListener {

    public final PostTopicActivity activity;

    public KeyboardHeightListener2(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeightChanged(int height) {
        if (0 == height) {
            // Hiding is posted rather than done at once, so it runs on the UI thread after this
            // callback returns.
            PostTopicActivity.getRootLayout(activity).post(new HideViewRunnable(this));
        } else {
            PostTopicActivity.getViewSpace(activity).setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = PostTopicActivity.getViewSpace(activity).getLayoutParams();
            // The spacer takes the reported height exactly, so a height of 600 gives a 600-pixel
            // spacer.
            layoutParams.height = height;
            PostTopicActivity.getViewSpace(activity).setLayoutParams(layoutParams);
            // The input panel and the keyboard are not shown together, so the panel is closed and
            // all five toolbar icons are reset to unselected.
            PostTopicActivity.getInputContent(activity).setVisibility(View.GONE);
            PostTopicActivity.getEmojiIcon(activity).setSelected(false);
            PostTopicActivity.getImageIcon(activity).setSelected(false);
            PostTopicActivity.getAtIcon(activity).setSelected(false);
            PostTopicActivity.getCourseIcon(activity).setSelected(false);
            PostTopicActivity.getRecordingIcon(activity).setSelected(false);
        }
    }

}
