/*
 * Tab listener for the exam record search screen. Selecting a tab switches the search type to the
 * one at that tab's position and runs the search again. Reselecting a tab only hides the keyboard.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordSearchActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class ExamSubmitSearchTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final ExamSubmitRecordSearchActivity activity;

    public ExamSubmitSearchTabListener(ExamSubmitRecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(int index) {
        ExamSubmitRecordSearchActivity.callHideKeyboardFromList(activity);
    }

    @Override
    public void onTabSelected(int index) {
        // An index outside the selected-types list is ignored, and so is an index of -1.
        if (index > -1 && index < ExamSubmitRecordSearchActivity.getSelectedTypes(activity).size()) {
            // Selecting the tab whose type is already active returns early, so the same search is
            // not sent twice.
            if (ExamSubmitRecordSearchActivity.getType(activity)
                    == ((Integer) ExamSubmitRecordSearchActivity.getSelectedTypes(activity).get(index)).intValue())
                return;
            ExamSubmitRecordSearchActivity.setType(activity,
                    ((Integer) ExamSubmitRecordSearchActivity.getSelectedTypes(activity).get(index)).intValue());
            ExamSubmitRecordSearchActivity.callSearch(activity);
        }
    }
}
