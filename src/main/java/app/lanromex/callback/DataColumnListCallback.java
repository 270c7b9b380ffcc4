/*
 * Handles the stage list response for DataColumnInfoActivity. After the stages are stored, every
 * group in the expandable list is collapsed. Only on the first load with exactly one stage is that
 * group expanded and its courses fetched. In every other case loading is hidden here. The refresh
 * and load-more indicators are finished on both success and failure.
 */
package app.lanromex.callback;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;

public class DataColumnListCallback extends HttpCallback {

    public final DataColumnInfoActivity activity;

    public DataColumnListCallback(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int totalRecord, String message) {
        DataColumnInfoActivity.onStagesLoaded(activity, response);
        // Counts down from the stage count to 1 and collapses index i - 1, so every group from 0
        // to size - 1 is closed; with no stages the loop does nothing.
        for (int i = DataColumnInfoActivity.getStages(activity).size(); i > 0; i--) {
            DataColumnInfoActivity.getListView(activity).collapseGroup(i - 1);
        }
        if (!DataColumnInfoActivity.getStages(activity).isEmpty()) {
            // The first-load flag is cleared before the size check, so later refreshes never
            // auto-expand, even when there is a single stage.
            if (DataColumnInfoActivity.isFirstLoad(activity)) {
                DataColumnInfoActivity.setFirstLoad(activity, false);
                // A single stage is opened without animation and its courses are requested;
                // loading is not hidden on this path.
                if (DataColumnInfoActivity.getStages(activity).size() == 1) {
                    DataColumnInfoActivity.getListView(activity).expandGroup(0, false);
                    DataColumnInfoActivity.fetchCourses(activity, 0);
                } else {
                    activity.hideLoading();
                }
            } else {
                activity.hideLoading();
            }
        } else {
            activity.hideLoading();
        }
        DataColumnInfoActivity.getRefreshView(activity).finishRefresh();
        DataColumnInfoActivity.getRefreshView(activity).finishLoadMore();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.hideLoading();
        DataColumnInfoActivity.showWarning(activity, message);
        DataColumnInfoActivity.getRefreshView(activity).finishRefresh();
        DataColumnInfoActivity.getRefreshView(activity).finishLoadMore();
    }
}
