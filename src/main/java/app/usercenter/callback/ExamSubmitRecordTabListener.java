package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseFragment3;

public class ExamSubmitRecordTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final ExamSubmitRecordActivity activity;

    public ExamSubmitRecordTabListener(ExamSubmitRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(int index) {
        // Indexes outside the fragment list, such as -1, are ignored. The cast requires every
        // fragment to be a BaseFragment3.
        if (index > -1 && index < ExamSubmitRecordActivity.getFragments(activity).size()) {
            ((BaseFragment3) ExamSubmitRecordActivity.getFragments(activity).get(index)).onFirstVisible();
        }
    }

    @Override
    public void onTabSelected(int index) {
        // The types list must line up with the tabs and hold boxed Integers. An out-of-range index
        // keeps the current type.
        if (index > -1 && index < ExamSubmitRecordActivity.getTypes(activity).size()) {
            ExamSubmitRecordActivity.setCurrentType(activity,
                    ((Integer) ExamSubmitRecordActivity.getTypes(activity).get(index)).intValue());
        }
    }
}
