/*
 * Submits the vote when the clicked view is the activity's submit button. Any other view that
 * shares this listener is ignored.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class VoteInfoClickListener implements View.OnClickListener{

    public final ClassVoteInfoActivity activity;

    public VoteInfoClickListener(ClassVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == ClassVoteInfoActivity.getSubmitButton(activity)) {
            ClassVoteInfoActivity.invokeSubmitVote(activity);
        }
    }
}
