/*
 * Removes the user at a fixed position from the activity's list, marks the list as changed,
 * redraws the adapter and updates the empty view.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectUserListActivity;

public class WorkerSelectUserRemoveClickListener implements View.OnClickListener {
    public final WorkerSelectUserListActivity.UserListAdapter adapter;
    public final int position;

    public WorkerSelectUserRemoveClickListener(WorkerSelectUserListActivity.UserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The changed flag is set before removal. The position is fixed at creation, so it must
        // still match the row's index when clicked.
        WorkerSelectUserListActivity.setChanged(adapter.activity, true);
        WorkerSelectUserListActivity.getUserList(adapter.activity).remove(position);
        adapter.notifyDataSetChanged();
        WorkerSelectUserListActivity.updateEmptyView(adapter.activity);
    }
}
