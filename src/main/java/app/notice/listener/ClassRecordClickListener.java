/*
 * Handles a tap on a class notice row: it settles the first pending red point that belongs to the
 * row's record, then opens the notice detail through MessageNoticeRouter with the record's task
 * id, detail id, class type and second-level type.
 */
package app.notice.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageClassRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.navigation.MessageNoticeRouter;
import app.navigation.RedPointManager;

import java.util.List;

public class ClassRecordClickListener implements View.OnClickListener {
    public final ClassNoticeActivity.ClassNoticeAdapter adapter;
    public final MessageClassRecordVo record;

    public ClassRecordClickListener(ClassNoticeActivity.ClassNoticeAdapter classNoticeAdapter, MessageClassRecordVo messageClassRecordVo) {
        this.adapter = classNoticeAdapter;
        this.record = messageClassRecordVo;
    }

    @Override
    public void onClick(View view) {
        for (RedPointVo messageRedPointVO : (List<RedPointVo>) ClassNoticeActivity.getRedPoints(this.adapter.activity)) {
            // Matches on a positive location and the record's uuid. CLASS_NOTICE_NOTICE entries
            // clear the mask for the activity's scene id and the record's task id; entries of any
            // other type go to RedPointManager.addNotice.
            if (messageRedPointVO.getLocation() > 0 && messageRedPointVO.getMsgUuid().equals(this.record.getUuid())) {
                if (messageRedPointVO.getSecondLevelType().equals("CLASS_NOTICE_NOTICE")) {
                    RedPointManager.clearMaskForObject(ClassNoticeActivity.getSceneId(this.adapter.activity), this.record.getTaskId());
                } else {
                    RedPointManager.addNotice(messageRedPointVO);
                }
                // The entry is removed so later taps skip it, and the loop ends at once, because
                // continuing to iterate a list after removing from it breaks a fail-fast iterator.
                ClassNoticeActivity.getRedPoints(this.adapter.activity).remove(messageRedPointVO);
                break;
            }
        }
        MessageNoticeRouter.openClassNotice(this.adapter.context, this.record.getTaskId(), this.record.getDetailId(), this.record.getClassType(), this.record.getSecondLevelType());
    }
}
