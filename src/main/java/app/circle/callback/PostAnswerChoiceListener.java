/*
 * Handles the course source menu of the answer editor. Item 0 opens the full course list, item 1
 * opens the study collection, and any other position does nothing.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

import app.dialog.BottomMenuDialog;

public class PostAnswerChoiceListener implements BottomMenuDialog.ItemClickCallback {

    public final PostAnswerActivity activity;

    public PostAnswerChoiceListener(final PostAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            PostAnswerActivity.openAllCourse(this.activity);
        } else if (position == 1) {
            PostAnswerActivity.openStudyCollection(this.activity);
        }
    }
}
