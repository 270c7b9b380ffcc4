/*
 * When one live record is tapped, passes the first matching red point for that record to
 * RedPointManager, then opens the live detail for the record's task.
 */
package app.notice.listener;

import android.view.View;

import app.navigation.MessageNoticeRouter;
import app.navigation.RedPointManager;
import com.sylefen.saas_reconfiguration.modules.notice.activity.LiveNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageLiveRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

/**
 * 直播记录监听
 */

public class LiveNoticeRecordClickListener implements View.OnClickListener{
    public final MessageLiveRecordVo record;
    /**
     * Adapter the listener was created from; it supplies the activity whose red points are
     * searched and the context used to open the detail.
     */
    public final LiveNoticeActivity.LiveNoticeAdapter holder;

    public LiveNoticeRecordClickListener(LiveNoticeActivity.LiveNoticeAdapter
                                                 messageAdapter, MessageLiveRecordVo record) {
        this.holder = messageAdapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        for (RedPointVo dot :LiveNoticeActivity.getRedPoints(holder.activity)) {
            // Only red points with a location above 0 and the record's uuid count; the break keeps
            // it to one.
            if(dot.getLocation()> 0 && dot.getMsgUuid().equals(record.getUuid()))
            {
                RedPointManager.addNotice(dot);
                break;
            }
        }//进入详情
        // The detail opens whether or not a red point matched.
        MessageNoticeRouter.openLiveDetail(holder.context,record.getTaskId());

    }
}
