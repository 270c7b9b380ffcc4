/*
 * Handles one page of the user's seasons. Page 1 replaces the season list and later pages are
 * appended. Load more is enabled only when the page was full. The adapter and the list are then
 * refreshed. On failure the message is shown and the list is refreshed anyway.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKUserInfoActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkUserSeasonVo;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class PkUserSeasonCallback extends HttpCallback {
    public final PKUserInfoActivity activity;

    public PkUserSeasonCallback(PKUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String seasonsJson, int status, String message) {
        List<PkUserSeasonVo> data = GsonUtils.fromJsonArray(seasonsJson, PkUserSeasonVo[].class);

        // getPage still returns the page just requested, because nextPage runs only after this
        // check. Clearing on page 1 keeps a refresh from stacking old and new entries.
        if (PKUserInfoActivity.getPage(this.activity) == 1) {
            PKUserInfoActivity.getSeasonList(this.activity).clear();
        }

        // A full page of 20 means more entries may follow
        if (data.size() == 20) {
            // Example: 20 seasons on page 2 moves the page to 3 and keeps load more enabled. 12
            // seasons leaves the page at 2 and turns load more off.
            PKUserInfoActivity.nextPage(this.activity);
            PKUserInfoActivity.getListView(this.activity).setLoadMoreAble(true);
        } else {
            PKUserInfoActivity.getListView(this.activity).setLoadMoreAble(false);
        }

        PKUserInfoActivity.getSeasonList(this.activity).addAll(data);
        PKUserInfoActivity.getSeasonAdapter(this.activity).notifyDataSetChanged();

        PKUserInfoActivity.refreshSeasonList(this.activity);
    }

    @Override
    public void onFailure(int status, String message) {
        PKUserInfoActivity.showSeasonError(this.activity, message);
        // refreshSeasonList is called after failure as well as after success.
        PKUserInfoActivity.refreshSeasonList(this.activity);
    }
}
