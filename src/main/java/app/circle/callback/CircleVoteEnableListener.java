/*
 * Ties the vote questionnaire's state to the submit button. Answer events and progress events both
 * end in onProgressChanged, which enables the button for true and disables it for false.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import app.audio.QuestionListView;

/**
 * 使能监听
 * 
 */
public class CircleVoteEnableListener implements QuestionListView.ProgressListener, QuestionListView.AnswerListener {

    public final CircleVoteInfoActivity activity;

    public CircleVoteEnableListener(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    /** An answer that passes the question's check (answered true) enables the submit button. */
    @Override
    public void onAnswerChanged(boolean answered) {
        onProgressChanged(answered);
    }

    @Override
    public void onProgressChanged(boolean change) {
        // Every event sets the state again, so a later false disables a button that was enabled
        // earlier.
        if (change) {
            CircleVoteInfoActivity.getSubmitButton(activity).setEnabled(true);
        } else {
            CircleVoteInfoActivity.getSubmitButton(activity).setEnabled(false);
        }
    }

}
