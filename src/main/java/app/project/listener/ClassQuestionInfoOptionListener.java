/*
 * Acts on the more-options menu of the question screen. Only the first item is handled, and it
 * opens a confirmation dialog before the question is deleted.
 */
package app.project.listener;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

/**
 * 问题更多回调
 */
public class ClassQuestionInfoOptionListener implements BottomMenuDialog.ItemClickCallback {
    public final ClassQuestionInfoActivity activity;

    public ClassQuestionInfoOptionListener(ClassQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // Index 0 asks for confirmation first. Deletion only starts from
        // ClassQuestionInfoDeleteListener.onSure, and every other index is ignored.
        if (index == 0) {
            new ConfirmDialog(ClassQuestionInfoActivity.getActivityContext(activity), activity.getString(R.string.class_question_info_activity_012), new ClassQuestionInfoDeleteListener(this)).show();
        }
    }
}
