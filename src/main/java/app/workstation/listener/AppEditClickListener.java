/*
 * Row click handler in the workstation apps list. It opens the app editor for the row's app, using
 * the activity reached through the adapter and the app's main id.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

public class AppEditClickListener implements View.OnClickListener {

    public final WorkstationActivity.AppsAdapter adapter;
    /**
     * Bound once per row at construction, so each row needs its own listener instance to open the
     * right app.
     */
    public final AppsInfoVo appInfo;

    public AppEditClickListener(WorkstationActivity.AppsAdapter adapter, AppsInfoVo appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        // show editor activity
        WorkstationAppEditorActivity.launch(WorkstationActivity.getActivity(adapter.activity),
                appInfo.getMainId());
    }
}
