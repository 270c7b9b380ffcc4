/*
 * Loads the task list for the live page. On a result it replaces the activity's task list with the
 * parsed LiveTaskVo array and notifies the task adapter, then shows the tips bar with the first
 * task's name and a title carrying the task count, or hides the bar when there are no tasks.
 * Errors go to the activity's live-failure display.
 */
package app.live.callback;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveTaskVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

/**
 * 
 * 直播任务回调
 * 
 */
public class LiveShowTaskCallback extends HttpCallback {

    public final LiveShowActivity activity;

    public LiveShowTaskCallback(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response, int code, String message) {
        // Clearing before addAll replaces the tasks rather than adding to them, and the adapter is
        // notified only after both steps.
        LiveShowActivity.getTaskList(activity).clear();
        LiveShowActivity.getTaskList(activity).addAll(GsonUtils.fromJsonArray(response, LiveTaskVo[].class));
        LiveShowActivity.getTaskAdapter(activity).notifyDataSetChanged();
        if (LiveShowActivity.getTaskList(activity).size() > 0) {
            LiveShowActivity.getTaskTipsLayout(activity).setVisibility(View.VISIBLE);
            LiveShowActivity.getTaskTipsText(activity).setText(LiveShowActivity.getTaskList(activity).get(0).getObjName());
            // Selecting the TextView lets a marquee-configured text scroll a long task name.
            LiveShowActivity.getTaskTipsText(activity).setSelected(true);
            // The task count goes into the string resource; for example, three tasks are formatted
            // with 3.
            LiveShowActivity.getTaskTitleText(activity).setText(
                    activity.getString(R.string.live_show_activity_042, LiveShowActivity.getTaskList(activity).size()));
        } else {
            LiveShowActivity.getTaskTipsLayout(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The list and tips bar are left as they were when the request fails.
        LiveShowActivity.callShowLiveFailure(activity, errorMsg);
    }

}
