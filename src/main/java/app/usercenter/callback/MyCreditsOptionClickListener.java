/*
 * Click listener for one row of the year option dialog. position is fixed when the listener is
 * built and must index the activity's current year options.
 */
package app.usercenter.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;

public class MyCreditsOptionClickListener implements View.OnClickListener {

    private final MyCreditsActivity activity;
    private final int position;

    public MyCreditsOptionClickListener(final MyCreditsActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        MyCreditsActivity.getOptionDialog(activity).dismiss();

        activity.showLoading();
        MyCreditsActivity.setSelectedYear(activity, MyCreditsActivity.getYearOptions(activity).get(position));
        MyCreditsActivity.updateYearLabel(activity);
        // The page is reset to 1 before the reload, so results for the newly chosen year start
        // from their first page.
        MyCreditsActivity.setCurrentPage(activity, 1);
        MyCreditsActivity.updateFilterLabels(activity);
        MyCreditsActivity.loadScoreStatisticsDetail(activity);
    }

}
