/*
 * Opens the detail of a tapped work notice row through MessageNoticeRouter, passing the adapter's
 * context and the record's task id, detail id and second-level type; unlike the class and task row
 * listeners, it touches no red point.
 */
package app.notice.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageWorkRecordVo;

import app.navigation.MessageNoticeRouter;

public class WorkRecordClickListener implements View.OnClickListener {
    public final WorkNoticeActivity.WorkNoticeAdapter adapter;
    public final MessageWorkRecordVo record;

    public WorkRecordClickListener(WorkNoticeActivity.WorkNoticeAdapter workNoticeAdapter, MessageWorkRecordVo messageWorkRecordVo) {
        this.adapter = workNoticeAdapter;
        this.record = messageWorkRecordVo;
    }

    @Override
    public void onClick(View view) {
        MessageNoticeRouter.openWorkNotice(this.adapter.context, this.record.getTaskId(), this.record.getDetailId(), this.record.getSecondLevelType());
    }
}
