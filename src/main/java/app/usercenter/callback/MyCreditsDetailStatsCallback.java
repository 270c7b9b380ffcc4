/*
 * Handles the credits statistics-detail reply by showing the summed value, then chains to
 * loadScoreStatistics. A failure closes the progress dialog and shows the error instead of
 * chaining.
 */
package app.usercenter.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyScoreDetailStatsVo;

public class MyCreditsDetailStatsCallback extends HttpCallback {

    private final MyCreditsActivity activity;

    public MyCreditsDetailStatsCallback(MyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        final StudyScoreDetailStatsVo vo = GsonUtils.fromJson2(datasource, StudyScoreDetailStatsVo.class);
        if (vo != null) {
            MyCreditsActivity.getSumValueView(activity).setText(vo.getSumValue());
        }
        // The next load runs even when vo is null, so an empty parse does not stop the chain.
        MyCreditsActivity.loadScoreStatistics(activity);
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        activity.dismissProgressDialog();

        MyCreditsActivity.showStatsError(activity, strMsg);
    }

}
