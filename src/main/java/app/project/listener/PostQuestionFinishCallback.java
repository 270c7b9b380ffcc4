/*
 * Handles the post-question screen's header bar. The left button finishes the activity, and the
 * right button runs the base handler first and then submits the question.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;

import app.ui.widget.HeaderBar;

public class PostQuestionFinishCallback extends HeaderBar.HeaderClickListener {

    public final ClassPostQuestionActivity activity;

    public PostQuestionFinishCallback(ClassPostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The base handler runs before submission so that its own right-click handling still takes
        // place.
        super.onRightClick();
        ClassPostQuestionActivity.submitQuestionFor(activity);
    }
}
