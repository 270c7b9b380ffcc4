/*
 * Removes the image at the stored position on the post-question screen when the view is clicked.
 * The position is captured at construction and never updated.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;

public class PostQuestionChoiceClickListener implements View.OnClickListener {

    public final ClassPostQuestionActivity activity;
    public final int position;

    public PostQuestionChoiceClickListener(ClassPostQuestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClassPostQuestionActivity.removeImageFor(activity, position);
    }
}
