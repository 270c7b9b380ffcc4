/*
 * Click handler bound to a UserGridAdapter that opens WorkerSelectActivity with a title, the
 * adapter's maxCount and its current items, and waits for the result on the adapter's activity.
 */
package app.workstation.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;

public class AppEditorPickClickListener implements View.OnClickListener {
    public final WorkstationAppEditorActivity.UserGridAdapter adapter;

    public AppEditorPickClickListener(WorkstationAppEditorActivity.UserGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // listType 1 uses title string 007 and request code 2018, and listType 2 uses title string
        // 008 and request code 2019. Any other listType makes the click do nothing.
        if (adapter.listType == 1) {
            Intent intent = WorkerSelectActivity.createIntent(WorkstationAppEditorActivity.getAppContext(adapter.activity),
                    adapter.activity.getString(R.string.workstation_app_editor_activity_007),
                    adapter.maxCount, adapter.items);
            adapter.activity.startActivityForResult(intent, 2018);  // 选人
        } else if (adapter.listType == 2) {
            Intent intent = WorkerSelectActivity.createIntent(WorkstationAppEditorActivity.getViewContext(adapter.activity),
                    adapter.activity.getString(R.string.workstation_app_editor_activity_008),
                    adapter.maxCount, adapter.items);
            adapter.activity.startActivityForResult(intent, 2019);
        }
    }
}
