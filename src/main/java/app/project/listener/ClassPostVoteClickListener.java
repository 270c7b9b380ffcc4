/*
 * Forwards a click on a vote choice view to the vote activity, which removes the matching choice.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

/**
 * 投票选项点击回调
 */
public class ClassPostVoteClickListener implements View.OnClickListener {
    public final ClassPostVoteActivity activity;

    public ClassPostVoteClickListener(ClassPostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view itself is passed, not an index, so the activity has to work out from
        // the view which choice to remove.
        ClassPostVoteActivity.invokeRemoveChoice(activity, view);
    }
}
