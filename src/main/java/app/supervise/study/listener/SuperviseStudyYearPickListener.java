/*
 * Reacts to a year chosen in the picker. The picked position indexes the activity's year options,
 * and that option's value is compared with the currently selected year. Only a different year
 * updates the label and the selection, shows loading, and reloads from page 1 through the summary
 * request.
 */
package app.supervise.study.listener;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.YearOptionVo;
import app.dialog.StringPickerDialog;

public class SuperviseStudyYearPickListener implements StringPickerDialog.OnStringSelectedListener {

    public final SuperviseStudyYearClickListener owner;

    public SuperviseStudyYearPickListener(SuperviseStudyYearClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(String item, int pos) {
        // Reload only when another year was picked
        if (!SuperviseStudyActivity.getSelectedYear(owner.activity).equals(((YearOptionVo) SuperviseStudyActivity.getYearOptions(owner.activity)
                .get(pos)).getValue())) {
            // pos must index the year options in the same order as the names shown in the picker,
            // or the label and the stored year will disagree.
            SuperviseStudyActivity.getYearText(owner.activity).setText(item);
            SuperviseStudyActivity.setSelectedYear(owner.activity, ((YearOptionVo) SuperviseStudyActivity.getYearOptions(owner.activity).get(pos)).getValue());

            owner.activity.showLoading();
            // Page 1 makes the old task rows be cleared when the new year's first page arrives.
            SuperviseStudyActivity.setPageIndex(owner.activity, 1);
            SuperviseStudyActivity.loadSummary(owner.activity);
        }
    }
}
