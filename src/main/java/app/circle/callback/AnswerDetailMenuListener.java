/*
 * Reacts to the bottom menu on the answer detail screen. Item 0 opens the answer editor filled
 * with the current answer. Item 1 asks for confirmation and hands the choice to
 * AnswerDetailConfirmCallback, which performs the delete. Other positions are ignored.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;

public class AnswerDetailMenuListener implements BottomMenuDialog.ItemClickCallback {

    /**
     * Public so that AnswerDetailConfirmCallback can reach the screen it deletes from.
     */
    public final AnswerDetailActivity activity;

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            PostAnswerActivity.launchWithAnswer(AnswerDetailActivity.getContext(this.activity), AnswerDetailActivity.getAnswerVo(this.activity));
        } else if (position == 1) {
            new ConfirmDialog(AnswerDetailActivity.getDialogContext(this.activity), this.activity.getString(R.string.answer_detail_activity_007), new AnswerDetailConfirmCallback(this)).show();
        }
    }

    public AnswerDetailMenuListener(AnswerDetailActivity answerDetailActivity) {
        this.activity = answerDetailActivity;
    }
}
