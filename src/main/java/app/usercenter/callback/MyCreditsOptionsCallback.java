/*
 * Receives the list of year options, picks the selected year, then starts the statistics-detail
 * load. The "year" intent extra is compared with each option's value null-safely, and the first
 * match wins. If nothing is selected after that, the first option is used. A failure closes the
 * progress dialog and shows the error.
 */
package app.usercenter.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyScoreOptionVo;

public class MyCreditsOptionsCallback extends HttpCallback {

    private final MyCreditsActivity activity;

    public MyCreditsOptionsCallback(MyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        MyCreditsActivity.setYearOptions(activity, GsonUtils.fromJsonArray(datasource, StudyScoreOptionVo[].class));

        final String year = activity.getIntent().getStringExtra("year");
        // The loop stops at the first match, so when two options share a value the earlier one is
        // chosen.
        for (int i = 0; i < MyCreditsActivity.getYearOptions(activity).size(); ++i) {
            if (CommonUtils.equalsNullSafe(MyCreditsActivity.getYearOptions(activity).get(i).getValue(), year)) {
                MyCreditsActivity.setSelectedYear(activity, MyCreditsActivity.getYearOptions(activity).get(i));
                break;
            }
        }

        // If the extra matches none of three options, the first option is chosen. With an empty
        // list and nothing selected, the selection stays null.
        if (MyCreditsActivity.getSelectedYear(activity) == null && MyCreditsActivity.getYearOptions(activity).size() > 0) {
            MyCreditsActivity.setSelectedYear(activity, MyCreditsActivity.getYearOptions(activity).get(0));
        }

        MyCreditsActivity.updateYearLabel(activity);
        MyCreditsActivity.updateFilterLabels(activity);
        MyCreditsActivity.loadScoreStatisticsDetail(activity);
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        activity.dismissProgressDialog();

        MyCreditsActivity.showOptionsError(activity, strMsg);
    }

}
