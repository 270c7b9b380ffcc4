/*
 * Runs a new search in DataColumnSearchActivity when the editor action fires, so the keyboard
 * action key starts the search.
 */
package app.lanromex.callback;

import app.ui.util.EditorActionHelper;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnSearchActivity;

public class DataColumnSearchRetryListener implements EditorActionHelper.ActionCallback {

    public final DataColumnSearchActivity activity;

    public DataColumnSearchRetryListener(DataColumnSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        DataColumnSearchActivity.search(activity);
    }
}
