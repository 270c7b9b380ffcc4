/*
 * Handles a tap on a task notice row. It passes the first unread red point whose location is
 * positive and whose uuid matches the row's record to RedPointManager.addNotice. It then opens the
 * task notice detail with the record's task id, detail id and second-level type. The matched entry
 * is not removed from the activity's list.
 */
package app.notice.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.TaskNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageTaskRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.navigation.MessageNoticeRouter;
import app.navigation.RedPointManager;

import java.util.List;

public class TaskRecordClickListener implements View.OnClickListener {
    public final TaskNoticeActivity.TaskNoticeAdapter adapter;
    public final MessageTaskRecordVo record;

    public TaskRecordClickListener(TaskNoticeActivity.TaskNoticeAdapter taskNoticeAdapter, MessageTaskRecordVo messageTaskRecordVo) {
        this.adapter = taskNoticeAdapter;
        this.record = messageTaskRecordVo;
    }

    @Override
    public void onClick(View view) {
        for (RedPointVo messageRedPointVO : (List<RedPointVo>) TaskNoticeActivity.getUnreadRedPoints(this.adapter.activity)) {
            if (messageRedPointVO.getLocation() > 0 && messageRedPointVO.getMsgUuid().equals(this.record.getUuid())) {
                RedPointManager.addNotice(messageRedPointVO);
                break;
            }
        }
        MessageNoticeRouter.openTaskNotice(this.adapter.context, this.record.getTaskId(), this.record.getDetailId(), this.record.getSecondLevelType());
    }
}
