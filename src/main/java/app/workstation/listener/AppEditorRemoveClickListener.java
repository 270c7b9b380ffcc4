/*
 * Removes the item at one fixed position from the adapter's list and redraws the grid.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;

public class AppEditorRemoveClickListener implements View.OnClickListener {
    public final WorkstationAppEditorActivity.UserGridAdapter adapter;
    public final int position;

    public AppEditorRemoveClickListener(WorkstationAppEditorActivity.UserGridAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is captured when the listener is created, so it must still match the item's
        // index at click time. A removal shifts every later item down by one.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
    }
}
