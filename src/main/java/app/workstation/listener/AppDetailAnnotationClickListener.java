/*
 * Forwards a click on the app detail screen to the activity's static annotation entry point. Its
 * only state is the activity passed to the constructor.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailAnnotationClickListener implements View.OnClickListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailAnnotationClickListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WorkstationAppDetailActivity.showAnnotationStatic(activity);
    }

}
