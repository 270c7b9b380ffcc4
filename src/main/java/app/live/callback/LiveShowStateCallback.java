/*
 * Polls the live state for LiveShowActivity until playback begins. While the begin time is 0, the
 * state is copied into the live detail. State 2 with a play URL starts playback; other results
 * schedule another heartbeat. Once a begin time is set, only message 4 is removed.
 */
package app.live.callback;

import android.text.TextUtils;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveStateVo;

import org.json.JSONObject;

public class LiveShowStateCallback extends JsonResponseCallback {
    public final LiveShowActivity activity;

    public LiveShowStateCallback(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessObject(JSONObject rspObj) {
        super.onSuccessObject(rspObj);
        // 仅在开始时间未设置时处理状态
        if (LiveShowActivity.getBeginTime(activity) == 0L) {
            LiveStateVo stateVo = GsonUtils.fromJson2(rspObj.toString(), LiveStateVo.class);
            if (stateVo != null) {
                if (LiveShowActivity.getLiveDetail(activity) != null) {
                    LiveShowActivity.getLiveDetail(activity).setState(stateVo.getState());
                    LiveShowActivity.getTaskAdapter(activity).notifyDataSetChanged();
                }
                // State 2 with an empty play URL neither plays nor schedules a heartbeat, so no
                // further poll is queued from this branch.
                if (stateVo.getState() == 2) {
                    if (!TextUtils.isEmpty(stateVo.getPlayUrl())) {
                        LiveShowActivity.setPlayUrl(activity, stateVo.getPlayUrl());
                        // Setting the current millis makes later responses take the outer else
                        // branch, so this callback starts playback only once.
                        LiveShowActivity.setBeginTime(activity, System.currentTimeMillis());
                        activity.handler.removeMessages(4);
                        LiveShowActivity.callStartPlayback(activity);
                    }
                } else {
                    LiveShowActivity.callScheduleHeartbeat(activity);
                }
            } else {
                LiveShowActivity.callScheduleHeartbeat(activity);
            }
        } else {
            activity.handler.removeMessages(4);
        }
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        // A network error schedules another heartbeat, so polling continues through failures.
        LiveShowActivity.callScheduleHeartbeat(activity);
    }
}
