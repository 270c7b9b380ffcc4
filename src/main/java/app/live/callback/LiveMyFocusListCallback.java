/*
 * Fills the paged list of LiveMyFocusActivity from a JSON array response. Page 1 replaces the rows
 * and later pages append to them. The page size decides whether load-more stays enabled. onFinish
 * stops the refresh indicator and closes the progress dialog.
 */
package app.live.callback;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveMyFocusActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;

import java.util.List;

import org.json.JSONArray;

public class LiveMyFocusListCallback extends JsonResponseCallback {
    public final LiveMyFocusActivity activity;

    public LiveMyFocusListCallback(LiveMyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessArray(JSONArray rspArray) {
        super.onSuccessArray(rspArray);
        // Page 1 means a fresh load, so old rows are cleared before new ones arrive; on any other
        // page they are kept.
        if (LiveMyFocusActivity.getPage(activity) == 1) {
            LiveMyFocusActivity.getFocusList(activity).clear();
        }
        if (rspArray != null) {
            List<LiveUserDetailVo> focusList = GsonUtils.fromJsonArray(rspArray.toString(), LiveUserDetailVo[].class);
            // A full page suggests more data may follow. With a page size of 10, 10 items keep
            // load-more on and 7 turn it off.
            if (focusList.size() >= LiveMyFocusActivity.getPageSize(activity)) {
                LiveMyFocusActivity.getListView(activity).setLoadMoreAble(true);
            } else {
                LiveMyFocusActivity.getListView(activity).setLoadMoreAble(false);
            }
            LiveMyFocusActivity.getFocusList(activity).addAll(focusList);
        } else {
            // A null array is treated as the end of the data.
            LiveMyFocusActivity.getListView(activity).setLoadMoreAble(false);
        }
        // The adapter is notified on both branches, including a page 1 that was cleared and
        // received no new rows.
        LiveMyFocusActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        LiveMyFocusActivity.callLoadFailed(activity);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LiveMyFocusActivity.callStopRefresh(activity);
        activity.dismissProgressDialog();
    }
}
