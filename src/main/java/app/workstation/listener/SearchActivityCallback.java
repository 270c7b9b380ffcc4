/*
 * Header bar handler for the workstation search screen. The left button closes it. The right
 * button runs the base handler and then starts a search through the same triggerSearch call that
 * SearchActivityListener uses.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchActivity;

public class SearchActivityCallback extends HeaderBar.HeaderClickListener {

    public final WorkstationSearchActivity activity;

    public SearchActivityCallback(WorkstationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        WorkstationSearchActivity.triggerSearch(this.activity);
    }
}
