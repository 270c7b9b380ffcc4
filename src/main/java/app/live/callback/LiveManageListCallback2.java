/*
 * Handles one page of the live-management list response. Page 1 clears the activity's list first,
 * so a refresh replaces old rows while later pages append. A body with flag true updates the
 * total-count label, appends the parsed LiveSimpleVo items and enables load-more only when a full
 * page arrived; flag false shows the server message and runs the activity's failure handling. The
 * adapter is notified after every success, and onFinish ends the refresh indicator and closes the
 * progress dialog.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取直播列表
 * 
 */
public class LiveManageListCallback2 extends ResponseCallback {

    public final LiveManageActivity activity;

    public LiveManageListCallback2(LiveManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // Clearing happens before the body is checked, so an empty or unparseable page-1 response
        // leaves the list empty.
        if (LiveManageActivity.getPageIndex(activity) == 1) {
            LiveManageActivity.getLiveList(activity).clear();
        }
        if (!CommonUtils.isNullOrEmptyText(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (!jsonObject.optBoolean("flag")) {
                    String msg = jsonObject.optString("msg");
                    LiveManageActivity.showListMessage(activity, msg);
                    LiveManageActivity.handleListFailure(activity);
                } else {
                    String result = jsonObject.optString("result");
                    // "size" is written to the total-count label as-is; optInt gives 0 when the
                    // key is missing.
                    int total = jsonObject.optInt("size");
                    LiveManageActivity.getTotalCountText(activity).setText(String.valueOf(total));
                    if (!CommonUtils.isNullOrEmptyText(result)) {
                        List<LiveSimpleVo> list = GsonUtils.fromJsonArray(result, LiveSimpleVo[].class);
                        // A short page is taken as the last one: with a page size of 10, 7 items
                        // turn load-more off, and exactly 10 keep it on, so the next request,
                        // returning fewer or none, turns it off.
                        if (list.size() < LiveManageActivity.getPageSize(activity)) {
                            LiveManageActivity.getListView(activity).setLoadMoreAble(false);
                        } else {
                            LiveManageActivity.getListView(activity).setLoadMoreAble(true);
                        }
                        LiveManageActivity.getLiveList(activity).addAll(list);
                    } else {
                        // An empty "result" string also ends paging.
                        LiveManageActivity.getListView(activity).setLoadMoreAble(false);
                    }
                }
            } catch (JSONException e) {
                // Parse errors are only logged; the adapter is still notified below, which matters
                // when page 1 was just cleared.
                e.printStackTrace();
            }
        }
        // Runs after every success path, including the server-error and empty-body cases.
        LiveManageActivity.getListAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        LiveManageActivity.showListError(activity, errorMsg);
        // Failures take the same failure path as a false flag, after showing the network error
        // message.
        LiveManageActivity.handleListFailure(activity);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after both success and failure, so the refresh indicator and progress dialog never
        // stay up.
        LiveManageActivity.finishRefresh(activity);
        activity.dismissProgressDialog();
    }

}
