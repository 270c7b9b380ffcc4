/*
 * Handles the stage-summary reply for ClassStudyFragment. On success it parses an object, stores
 * it and rebuilds the header and stage rows. On failure it hides the header.
 */
package app.classes.fragment;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.StageSummaryStatisticVo;

public class StageSummaryCallback extends HttpCallback {

    public final ClassStudyFragment fragment;

    public StageSummaryCallback(ClassStudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(String data, int requestId, String requestUri) {
        StageSummaryStatisticVo summary = GsonUtils.fromJson2(data, StageSummaryStatisticVo.class); // 分段数据统计
        // The summary is stored even when parsing yields null. updateSummaryView then clears the
        // stages and leaves the header as it was.
        ClassStudyFragment.setSummary(fragment, summary);
        ClassStudyFragment.stopLoading(fragment);
    }

    @Override public void onFailure(int errorCode, String message) {
        ClassStudyFragment.showError(fragment, message);
        // On failure the header is hidden but the stages list is not cleared or rebound, so
        // earlier rows stay visible. Only the indicators and the divider logic are updated.
        ClassStudyFragment.getHeaderLayout(fragment).setVisibility(View.GONE);
        ClassStudyFragment.updateListState(fragment);
    }
}
