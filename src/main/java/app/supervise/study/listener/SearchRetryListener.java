/*
 * Editor action callback that starts a search on the search screen whenever the field's action
 * fires; all search steps stay in the activity's performSearch.
 */
package app.supervise.study.listener;

import app.ui.util.EditorActionHelper;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudySearchActivity;

/**
 * Performs the search action.
 */
public class SearchRetryListener implements EditorActionHelper.ActionCallback {

    public final SuperviseStudySearchActivity activity;

    public SearchRetryListener(SuperviseStudySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        SuperviseStudySearchActivity.performSearch(activity);
    }
}
