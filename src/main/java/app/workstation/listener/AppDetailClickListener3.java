/*
 * Forwards any click to the detail activity it was built with, passing that activity to its static
 * annotation method; the clicked view is ignored.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailClickListener3 implements View.OnClickListener {
    public final WorkstationAppDetailActivity activity;

    public AppDetailClickListener3(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WorkstationAppDetailActivity.showAnnotationStatic(activity);
    }
}
