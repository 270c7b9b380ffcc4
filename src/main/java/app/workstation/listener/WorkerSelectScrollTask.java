/*
 * Runnable that scrolls the picker's navigation bar fully to its right end, so its rightmost
 * entries are visible.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;

public class WorkerSelectScrollTask implements Runnable {
    public final WorkerSelectActivity activity;

    public WorkerSelectScrollTask(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WorkerSelectActivity.getNavigationBar(activity).fullScroll(View.FOCUS_RIGHT);
    }
}
