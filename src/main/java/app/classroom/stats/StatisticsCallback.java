/*
 * Receives the class study totals for SignStatisticalFragment, stores them in its statistics field
 * and asks it to redraw the progress header; a failure only shows the error message.
 */
package app.classroom.stats;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.bean.ClassStudyStatisticsVo;

public class StatisticsCallback extends HttpCallback {
    private final SignStatisticalFragment fragment;

    public StatisticsCallback(SignStatisticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int id, String msg) {
        // Assigned before updateProgress, which reads the field and takes its null branch when the
        // result is null.
        fragment.statistics = GsonUtils.fromJsonOrEmpty(content, ClassStudyStatisticsVo.class);
        fragment.updateProgress();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The statistics field keeps its earlier value.
        fragment.showToast(errorMessage);
    }
}
