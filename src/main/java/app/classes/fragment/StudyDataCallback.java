/*
 * Receives the stage statistics reply for StudyStatisticsFragment. On success it parses the JSON
 * into a StageSummaryStatisticVo, stores it on the fragment and binds it. On failure it shows the
 * message, hides the summary header and resets the list indicators; stage rows that were already
 * bound stay in place.
 */
package app.classes.fragment;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.StageSummaryStatisticVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class StudyDataCallback extends HttpCallback {
    private final StudyStatisticsFragment fragment;

    public StudyDataCallback(StudyStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json, int code, String message) {

        StudyStatisticsFragment.setSummary(fragment, GsonUtils.fromJson2(json, StageSummaryStatisticVo.class));
        StudyStatisticsFragment.refreshSummary(fragment);
    }

    @Override
    public void onFailure(int code, String message) {
        StudyStatisticsFragment.showMessage(fragment, message);
        StudyStatisticsFragment.getHeaderLayout(fragment).setVisibility(View.GONE);
        StudyStatisticsFragment.refreshListState(fragment);
    }
}
