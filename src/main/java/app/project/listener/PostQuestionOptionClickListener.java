/*
 * Opens the image preview for the stored position when the view is clicked. The position is fixed
 * when the listener is created.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;

public class PostQuestionOptionClickListener implements View.OnClickListener {

    public final ClassPostQuestionActivity activity;
    public final int position;

    public PostQuestionOptionClickListener(ClassPostQuestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClassPostQuestionActivity.openImagePreviewFor(activity, position);
    }
}
