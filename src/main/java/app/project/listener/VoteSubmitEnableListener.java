/*
 * Enables the vote info screen's submit button only while the question list reports accomplished
 * and disables it on any other report, so the button always follows the latest progress state.
 */
package app.project.listener;

import app.audio.QuestionListView;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class VoteSubmitEnableListener implements QuestionListView.ProgressListener {
    public final ClassVoteInfoActivity activity;

    public VoteSubmitEnableListener(ClassVoteInfoActivity act) {
        activity = act;
    }

    @Override
    public void onProgressChanged(boolean accomplished) {
        if (accomplished) {
            ClassVoteInfoActivity.getSubmitButton(activity).setEnabled(true);
        } else {
            ClassVoteInfoActivity.getSubmitButton(activity).setEnabled(false);
        }
    }
}
