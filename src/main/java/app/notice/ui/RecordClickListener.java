package app.notice.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageContentVo;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a tap on a reward record: clears its red point, then opens the rewarded object by type.
 */
public class RecordClickListener implements View.OnClickListener {
    public final AwardNoticeFragment.AwardNoticeAdapter adapter;
    public final MessageNoticeRecordVo record;
    public final MessageContentVo content;

    public RecordClickListener(AwardNoticeFragment.AwardNoticeAdapter adapter, MessageNoticeRecordVo record, MessageContentVo content) {
        this.adapter = adapter;
        this.record = record;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Only the first matching red point is removed; the loop breaks at once, so no iteration
        // continues after the removal.
        if (v.findViewById(R.id.mViewRedPoint) != null) {
            v.findViewById(R.id.mViewRedPoint).setVisibility(View.GONE);
            for (RedPointVo r : AwardNoticeFragment.getRedPoints(adapter.fragment)) {
                if (r.getMsgUuid().equals(record.getUuid())) {
                    AwardNoticeFragment.getRedPoints(adapter.fragment).remove(r);
                    break;
                }
            }
        }
        try {
            // The record's "from" JSON carries the target id; with an empty id nothing opens.
            JSONObject jsonObject = new JSONObject(content.getFrom());
            String id = jsonObject.optString("id", "");
            if (!TextUtils.isEmpty(id)) {
                switch (record.getSecondLevelType()) {
                    case "REWARD_CIRCLE_NOTICE":
                        Intent intent = new Intent(AwardNoticeFragment.AwardNoticeAdapter.getAdapterContext(adapter), CircleTopicInfoActivity.class);
                        intent.putExtra("SubjectId", id);
                        AwardNoticeFragment.AwardNoticeAdapter.getItemContext(adapter).startActivity(intent);
                        break;
                    case "REWARD_ANSWER_NOTICE":
                        // Answer ids must be numeric; parseLong throws NumberFormatException,
                        // which this catch does not handle.
                        AnswerDetailActivity.start(AwardNoticeFragment.AwardNoticeAdapter.getViewContext(adapter), Long.parseLong(id));
                        break;
                    case "REWARD_LIVE_NOTICE":
                        AwardNoticeFragment.AwardNoticeAdapter.openLiveDetailFrom(adapter, AwardNoticeFragment.AwardNoticeAdapter.getHostContext(adapter), id);
                        break;
                    // Teacher rewards have no detail screen, so the tap does nothing more.
                    case "REWARD_TEACHER_NOTICE":
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
