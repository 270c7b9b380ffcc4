/*
 * Handles one page of ranking users. Page 1 replaces the list and later pages are appended. The
 * list view's load-more flag follows whether the page was full. The adapter and the list are
 * refreshed afterwards. On failure the message is shown and the list is still refreshed.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKRankActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkUserInfoVo;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class PkRankUserCallback extends HttpCallback {
    public final PKRankActivity activity;

    public PkRankUserCallback(PKRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String usersJson, int status, String message) {
        List<PkUserInfoVo> data = GsonUtils.fromJsonArray(usersJson, PkUserInfoVo[].class);

        // getPage still returns the page just requested, because nextPage runs only after this
        // check. On page 1 the old entries are cleared, so a refresh does not duplicate them.
        if (PKRankActivity.getPage(this.activity) == 1) {
            PKRankActivity.getUsers(this.activity).clear();
        }

        // A full page of 20 means more entries may follow
        if (data.size() == 20) {
            // Example: 20 users on page 1 moves the page to 2 and enables load more. 7 users
            // leaves the page at 1 and disables load more.
            PKRankActivity.nextPage(this.activity);
            PKRankActivity.getListView(this.activity).setLoadMoreAble(true);
        } else {
            PKRankActivity.getListView(this.activity).setLoadMoreAble(false);
        }

        PKRankActivity.getUsers(this.activity).addAll(data);
        PKRankActivity.getRankAdapter(this.activity).notifyDataSetChanged();

        PKRankActivity.refreshRankList(this.activity);
    }

    @Override
    public void onFailure(int status, String message) {
        PKRankActivity.showMyRankBy(this.activity, message);
        // refreshRankList is called on both the success path and the failure path.
        PKRankActivity.refreshRankList(this.activity);
    }
}
