/*
 * Reacts to height changes of the post-question screen's fixed-height layout. A nonzero height
 * turns the spacer view into a block of that height and closes the emoji and image panels. A zero
 * height hides the spacer in a separate task posted to the root layout.
 */
package app.project.listener;

import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;

public class PostQuestionLayoutListener implements V4_FixedHeightLinearLayout.OnHeightChangeListener {

    public final ClassPostQuestionActivity activity;

    public PostQuestionLayoutListener(ClassPostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeightChanged(int height) {

        // At zero height the spacer is hidden through post, so the change runs later on the UI
        // thread rather than inside this height callback.
        if (height == 0) {
            ClassPostQuestionActivity.getRootLayout(activity).post(new PostQuestionHideRunnable(this));
            return;
        }

        ClassPostQuestionActivity.getViewSpace(activity).setVisibility(View.VISIBLE);
        // The spacer takes the reported height exactly, so a height of 600 makes it 600 pixels
        // tall.
        ViewGroup.LayoutParams params = ClassPostQuestionActivity.getViewSpace(activity).getLayoutParams();
        params.height = height;
        ClassPostQuestionActivity.getViewSpace(activity).setLayoutParams(params);
        // Both panels are closed and their icons deselected, so neither panel stays open under the
        // spacer.
        ClassPostQuestionActivity.getEmojiLayout(activity).setVisibility(View.GONE);
        ClassPostQuestionActivity.getImageScrollView(activity).setVisibility(View.GONE);
        ClassPostQuestionActivity.getEmojiIcon(activity).setSelected(false);
        ClassPostQuestionActivity.getImageIcon(activity).setSelected(false);
    }
}
