/*
 * Opens the app detail screen for one search result. The adapter supplies the context, and the
 * item captured when the row was bound supplies the submit id given to the detail activity's
 * starter.
 */
package app.workstation.search;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

public class AppsItemClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final AppsInfoVo apps;

    public AppsItemClickListener(SearchResultAdapter adapter, AppsInfoVo apps) {
        this.adapter = adapter;
        this.apps = apps;
    }

    @Override
    public void onClick(View view) {
        WorkstationAppDetailActivity.startDetailActivity(SearchResultAdapter.contextOf(adapter), apps.getSubmitId());
    }
}
