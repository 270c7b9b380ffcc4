/*
 * Removes one user from the search screen's user adapter list when that user's remove control is
 * clicked, then refreshes the list.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchActivity;

public class ItemRemoveClickListener implements View.OnClickListener {

    public final WorkstationSearchActivity.UserAdapter adapter;
    public final int position;

    public ItemRemoveClickListener(WorkstationSearchActivity.UserAdapter adapter,
                                   int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removal shifts every later item down by one, so the refresh is needed for the rows to
        // match the list again.
        this.adapter.getItems().remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
