/*
 * Editor action handler that starts a new series search through SeriesSearchActivity when the
 * input's action fires.
 */
package app.study.listener;

import app.ui.util.EditorActionHelper;

import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesSearchActivity;

public class SeriesSearchRetryListener implements EditorActionHelper.ActionCallback {
    public final SeriesSearchActivity activity;

    public SeriesSearchRetryListener(SeriesSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        SeriesSearchActivity.triggerSearch(this.activity);
    }
}
