/*
 * Opens the detail screen for a history entry, using the history adapter's context and the submit
 * id of the entry captured when the row was bound, so a tap opens the entry the row last showed.
 */
package app.workstation.search;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

public class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final AppsInfoVo apps;

    public HistoryItemClickListener(HistoryAdapter adapter, AppsInfoVo apps) {
        this.adapter = adapter;
        this.apps = apps;
    }

    @Override
    public void onClick(View v) {
        WorkstationAppDetailActivity.startDetailActivity(HistoryAdapter.getContext(adapter), apps.getSubmitId());
    }
}
