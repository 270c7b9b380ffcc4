/*
 * Opens the soft keyboard for the search field when run. Because it is a Runnable, it can be
 * posted to run later, for example after a delay, rather than at once.
 */
package app.workstation.listener;

import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchActivity;

public class SearchFocusRunnable implements Runnable {

    public final WorkstationSearchActivity activity;

    public SearchFocusRunnable(WorkstationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.showKeyboard(WorkstationSearchActivity.getSearchEdit(this.activity));
    }
}
