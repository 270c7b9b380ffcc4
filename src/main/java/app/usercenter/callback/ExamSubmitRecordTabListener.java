/*
 * Tab listener for the exam submit record screen. Selecting a tab maps its position to a record
 * type from the activity's type list and stores it as the current type. Reselecting a tab calls
 * onFirstVisible on the fragment at the same position. The tab index is used directly as a
 * position in both lists, and each list is bounds-checked on its own.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class ExamSubmitRecordTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final ExamSubmitRecordActivity activity;

    public ExamSubmitRecordTabListener(ExamSubmitRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(int index) {
        // Indexes outside the fragment list, such as -1, are ignored.
        if (index > -1 && index < ExamSubmitRecordActivity.getFragments(activity).size()) {
            ExamSubmitRecordActivity.getFragments(activity).get(index).onFirstVisible();
        }
    }

    @Override
    public void onTabSelected(int index) {
        // This uses the same bounds check as above, but against the type list; an out-of-range
        // index leaves the current type unchanged.
        if (index > -1 && index < ExamSubmitRecordActivity.getTypes(activity).size()) {
            ExamSubmitRecordActivity.setCurrentType(activity,
                    ExamSubmitRecordActivity.getTypes(activity).get(index).intValue());
        }
    }
}
