/*
 * Handles PostVoteActivity's header: the left button closes the screen, and the right button runs
 * the base handling and then submits the vote.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

import app.ui.widget.HeaderBar;

/**
 * Header bar click listener that handles the submit action for PostVoteActivity.
 */
public class PostVoteSubmitListener extends HeaderBar.HeaderClickListener {

    public final PostVoteActivity activity;

    public PostVoteSubmitListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The base handling runs before callSubmit.
        super.onRightClick();
        PostVoteActivity.callSubmit(activity);
    }
}
