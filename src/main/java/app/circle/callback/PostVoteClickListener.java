/*
 * Hands the tapped view to PostVoteActivity.callRemoveChoice, which works from the view it
 * receives.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

/**
 * Click listener that forwards the clicked view to PostVoteActivity.
 */
public class PostVoteClickListener implements View.OnClickListener {

    public final PostVoteActivity activity;

    public PostVoteClickListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostVoteActivity.callRemoveChoice(activity, v);
    }
}
