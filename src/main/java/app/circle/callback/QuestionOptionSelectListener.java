/*
 * Handles the question detail screen's bottom menu by item index. Item 0 opens the post question
 * screen in edit mode for the current question. Item 1 opens a confirm dialog whose confirm
 * deletes the question. Any other index does nothing.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;

/**
 * 问题选项选择回调
 */
public class QuestionOptionSelectListener implements BottomMenuDialog.ItemClickCallback {
    public final CircleQuestionInfoActivity activity;

    public QuestionOptionSelectListener(CircleQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (0 == position) {
            PostQuestionActivity.startEdit(CircleQuestionInfoActivity.getContext(activity),
                    CircleQuestionInfoActivity.getQuestion(activity));
        } else if (1 == position) {
            // The dialog is built with the activity context and is given this listener, so
            // QuestionDeleteConfirmListener can reach the same activity.
            new ConfirmDialog(CircleQuestionInfoActivity.getActivityContext(activity),
                    this.activity.getString(R.string.circle_question_info_activity_008),
                    new QuestionDeleteConfirmListener(this)).show();
        }
    }
}
