/*
 * Handles one page of the friend list request. Success closes the progress dialog, replaces the
 * list on page 1 or appends on later pages, and turns load-more on only for a full page. It then
 * refreshes the adapter and ends loading. Failure steps the page index back for pages after the
 * first so a retry asks for the same page, closes the dialog, shows the message and ends loading.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

import java.util.List;

public class FriendListCallback extends HttpCallback {

    private final MyFriendActivity activity;

    public FriendListCallback(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        activity.dismissProgressDialog();

        // first page replaces the list
        if (MyFriendActivity.getPageIndex(activity) == 1) {
            MyFriendActivity.getFriends(activity).clear();
        }

        List list = GsonUtils.fromJsonArray(response, UserInfo3rdVo[].class);

        // a short page means there is nothing more to load
        MyFriendActivity.getListView(activity).setLoadMoreAble(list.size() < MyFriendActivity.getPageSize(activity) ? false : true);

        MyFriendActivity.getFriends(activity).addAll(list);
        MyFriendActivity.getFriendAdapter(activity).notifyDataSetChanged();
        MyFriendActivity.triggerFinishLoading(activity);
    }

    @Override
    public void onFailure(int code, String message) {
        // rollback page index
        if (MyFriendActivity.getPageIndex(activity) > 1) {
            MyFriendActivity.previousPageIndex(activity);
        }

        activity.dismissProgressDialog();
        MyFriendActivity.showMessage(activity, message);
        MyFriendActivity.triggerFinishLoading(activity);
    }
}
