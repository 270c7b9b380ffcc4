/*
 * Header bar listener for the exam submit record screen. The left button closes the activity. The
 * right button opens the record search screen with the currently selected record type, so the
 * search starts on the type of the tab the user was viewing.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordSearchActivity;

import app.ui.widget.HeaderBar;

public class ExamSubmitRecordToolbarListener extends HeaderBar.HeaderClickListener {

    public final ExamSubmitRecordActivity activity;

    public ExamSubmitRecordToolbarListener(ExamSubmitRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The base handling runs first, and the search screen is started after it.
        super.onRightClick();
        ExamSubmitRecordSearchActivity.start(
                ExamSubmitRecordActivity.getActivityContext(activity),
                ExamSubmitRecordActivity.getCurrentType(activity));
    }
}
