/*
 * Runs the search when EditorActionHelper reports the keyboard's editor action, so that action has
 * the same effect as the header's right button.
 */
package app.workstation.listener;

import app.ui.util.EditorActionHelper;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchActivity;

public class SearchActivityListener implements EditorActionHelper.ActionCallback {

    public final WorkstationSearchActivity activity;

    public SearchActivityListener(WorkstationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        WorkstationSearchActivity.triggerSearch(this.activity);
    }
}
