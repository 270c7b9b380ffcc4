/*
 * Receives the class study totals, stores them in the fragment and redraws the two completion
 * rings. On failure it only shows the error text, so any statistics already shown stay in place.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.modules.project.bean.ClassStudyStatisticsVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class ClassStatisticsCallback extends HttpCallback {

    private final ClassStatisticsFragment fragment;

    public ClassStatisticsCallback(ClassStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int status, String errorMsg) {
        fragment.setStatistics(GsonUtils.fromJsonOrEmpty(result, ClassStudyStatisticsVo.class));
        fragment.refreshStatistics();
    }

    @Override
    public void onFailure(int status, String errorMsg) {
        fragment.showErrorMessage(errorMsg);
    }
}
