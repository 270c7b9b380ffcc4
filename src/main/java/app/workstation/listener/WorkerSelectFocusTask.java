/*
 * Runnable that moves focus to the picker's keyword input and then shows the soft keyboard for it,
 * with focus requested before the keyboard call.
 */
package app.workstation.listener;

import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;

public class WorkerSelectFocusTask implements Runnable {
    public final WorkerSelectActivity activity;

    public WorkerSelectFocusTask(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WorkerSelectActivity.getKeywordInput(activity).requestFocus();
        CommonUtils.showKeyboard(WorkerSelectActivity.getKeywordInput(activity));
    }
}
