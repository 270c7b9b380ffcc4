/*
 * Hides the post-question screen's spacer view. PostQuestionLayoutListener posts it when the
 * watched height drops to zero, and it reaches the activity through that listener.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;

public class PostQuestionHideRunnable implements Runnable {

    public final PostQuestionLayoutListener parent;

    public PostQuestionHideRunnable(PostQuestionLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ClassPostQuestionActivity.getViewSpace(parent.activity).setVisibility(View.GONE);
    }
}
