/*
 * Starts image picking for the post-question screen when the view it is set on is clicked.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;

public class PostQuestionSubmitListener implements View.OnClickListener {

    public final ClassPostQuestionActivity activity;

    public PostQuestionSubmitListener(ClassPostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassPostQuestionActivity.pickImagesFor(activity);
    }
}
