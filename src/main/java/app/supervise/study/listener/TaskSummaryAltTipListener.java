/*
 * Shows the tip text of one summary entry in a confirm dialog on the supervise study screen. It
 * matches TaskSummaryTipListener except that the context comes from getAltTipContext.
 */
package app.supervise.study.listener;

import android.view.Gravity;
import android.view.View;

import app.dialog.ConfirmDialog;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.TaskSummaryStatsVo;

public class TaskSummaryAltTipListener implements View.OnClickListener {

    public final SuperviseStudyActivity activity;
    public final TaskSummaryStatsVo stats;

    public TaskSummaryAltTipListener(SuperviseStudyActivity activity, TaskSummaryStatsVo stats) {
        this.activity = activity;
        this.stats = stats;
    }

    @Override
    public void onClick(View v) {
        // The title comes from a string resource and the body from the entry's tip, which is read
        // at click time.
        ConfirmDialog dialog = new ConfirmDialog(SuperviseStudyActivity.getAltTipContext(activity), activity.getString(
                R.string.supervise_study_activity_004), stats.getTip(), null);
        dialog.setGravity(Gravity.START);
        dialog.setOnlySure();
        // A new dialog is built and shown on every click; none is kept.
        dialog.show();
    }
}
