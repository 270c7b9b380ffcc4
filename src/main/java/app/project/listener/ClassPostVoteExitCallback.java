/*
 * Handles the vote screen's header bar: the left button closes the screen and the right button
 * submits the vote.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

/**
 * 顶栏点击回调
 */
public class ClassPostVoteExitCallback extends HeaderBar.HeaderClickListener {
    public final ClassPostVoteActivity activity;

    public ClassPostVoteExitCallback(ClassPostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The superclass handler runs first, then the activity is asked to submit the vote.
        super.onRightClick();
        ClassPostVoteActivity.invokeSubmitVote(activity);
    }
}
