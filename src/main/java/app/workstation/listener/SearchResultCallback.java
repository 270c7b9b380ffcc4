/*
 * Closes the search result screen when its left header button is pressed; the right button keeps
 * the base HeaderClickListener behaviour.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchResultActivity;

public class SearchResultCallback extends HeaderBar.HeaderClickListener {

    public final WorkstationSearchResultActivity activity;

    public SearchResultCallback(WorkstationSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
