/*
 * Editor-action callback for the collection search field; when the editor action fires it asks the
 * activity to run its search.
 */
package app.usercenter.callback;

import app.ui.util.EditorActionHelper.ActionCallback;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.CollectionSearchActivity;

public class CollectionSearchBackHandler implements ActionCallback {

    private final CollectionSearchActivity activity;

    public CollectionSearchBackHandler(final CollectionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        CollectionSearchActivity.triggerSearch(activity);
    }

}
