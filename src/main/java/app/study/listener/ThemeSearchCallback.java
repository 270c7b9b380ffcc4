/*
 * Starts the theme search activity's search whenever EditorActionHelper reports an editor action
 * on the input it watches.
 */
package app.study.listener;

import app.ui.util.EditorActionHelper;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeSearchActivity;

public class ThemeSearchCallback implements EditorActionHelper.ActionCallback {

    public final ThemeSearchActivity activity;

    public ThemeSearchCallback(ThemeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        ThemeSearchActivity.triggerSearch(activity);
    }
}
