/*
 * Opens the study task detail screen for one task user row. It uses the adapter only to reach its
 * context and the captured vo for the user and task ids.
 */
package app.supervise.taskuser.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.InspectorsTaskUserVo;

public class TaskUserClickListener implements View.OnClickListener {
    public final InspectorTaskUserAdapter adapter;
    public final InspectorsTaskUserVo userVo;

    public TaskUserClickListener(InspectorTaskUserAdapter adapter, InspectorsTaskUserVo userVo) {
        this.adapter = adapter;
        this.userVo = userVo;
    }

    @Override
    public void onClick(View v) {
        // The ids are read at click time from the vo captured when the row was bound.
        SuperviseStudyTaskInfoActivity.start(InspectorTaskUserAdapter.contextOf(adapter),
                userVo.getUserId(), userVo.getTaskId());
    }
}
