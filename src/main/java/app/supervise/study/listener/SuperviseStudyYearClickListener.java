/*
 * Opens the year picker on the supervise study screen. The dialog is built on the first click from
 * the activity's year names and stored in the activity. Later clicks reuse it. Picks go to
 * SuperviseStudyYearPickListener, which is given this listener so that it can reach the activity.
 */
package app.supervise.study.listener;

import android.view.View;

import app.dialog.StringPickerDialog;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;

public class SuperviseStudyYearClickListener implements View.OnClickListener {

    public final SuperviseStudyActivity activity;

    public SuperviseStudyYearClickListener(SuperviseStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picker is created once, with the last year preselected
        if (SuperviseStudyActivity.getYearDialog(activity) == null) {
            // The initial index is size - 1. For example, with three year names the third one
            // (index 2) is preselected. An empty name list would pass -1.
            SuperviseStudyActivity.setYearDialog(activity, new StringPickerDialog(SuperviseStudyActivity.getYearDialogContext(activity),
                    new SuperviseStudyYearPickListener(this), SuperviseStudyActivity.getYearNames(activity),
                    SuperviseStudyActivity.getYearNames(activity).size() - 1));
            SuperviseStudyActivity.getYearDialog(activity).setTitleText(activity.getString(R.string.supervise_study_activity_003));
        }
        // Once the dialog exists, a click only shows it again, with the names it was first built
        // with.
        SuperviseStudyActivity.getYearDialog(activity).show();
    }
}
