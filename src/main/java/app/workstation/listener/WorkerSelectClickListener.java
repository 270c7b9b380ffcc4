/*
 * Opens the worker picker from the search screen's user adapter. It passes a title string, the
 * adapter's maxUsers limit, its current items and the flag true, then starts the picker for a
 * result.
 */
package app.workstation.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchActivity;

public class WorkerSelectClickListener implements View.OnClickListener {

    /**
     * Holds the adapter rather than its activity, so it reads maxUsers and items at click time and
     * sees the latest list.
     */
    public final WorkstationSearchActivity.UserAdapter adapter;

    public WorkerSelectClickListener(WorkstationSearchActivity.UserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = WorkerSelectActivity.createIntent(
                WorkstationSearchActivity.getContext(this.adapter.activity),
                this.adapter.activity.getString(R.string.workstation_search_activity_006),
                this.adapter.maxUsers,
                this.adapter.items, true);
        // The picker's result comes back to the search activity's onActivityResult tagged with
        // request code 1111.
        this.adapter.activity.startActivityForResult(
                intent,
                1111);
    }
}
