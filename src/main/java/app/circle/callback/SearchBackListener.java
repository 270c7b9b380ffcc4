/*
 * Runs a search when the editor action fires in the keyword field of the circle search screen,
 * passing the action to the activity's search trigger.
 */
package app.circle.callback;

import app.ui.util.EditorActionHelper;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchContentActivity;

public class SearchBackListener implements EditorActionHelper.ActionCallback {

    public final CircleSearchContentActivity activity;

    public SearchBackListener(CircleSearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        CircleSearchContentActivity.triggerSearch(activity);
    }

}
