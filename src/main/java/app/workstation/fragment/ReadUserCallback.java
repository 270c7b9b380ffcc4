/*
 * Applies read-user page responses to ReadUserListFragment and ends its loading indicators on both
 * outcomes; a failure also reverts the page increment and shows the message.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.ReadUserInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class ReadUserCallback extends HttpCallback {
    public final ReadUserListFragment fragment;

    public ReadUserCallback(ReadUserListFragment readUserListFragment) {
        fragment = readUserListFragment;
    }

    /**
     * One page of read users: page 1 clears the list and later pages append, and the adapter is
     * then notified.
     */
    @Override
    public void onSuccess(String content, int totalCount, String extra) {
        List<ReadUserInfoVo> vos = GsonUtils.fromJsonArray(content,
                ReadUserInfoVo[].class);

        if (ReadUserListFragment.getPage(fragment) == 1) {
            ReadUserListFragment.getUserList(fragment).clear();
        }

        // Load-more stays possible only after a full page: 20 of 20 keeps it, 5 of 20 stops it.
        ReadUserListFragment.getListView(fragment).setLoadMoreAble(vos.size() >= ReadUserListFragment.getPageSize(fragment));
        ReadUserListFragment.getUserList(fragment).addAll(vos);
        ReadUserListFragment.getAdapter(fragment).notifyDataSetChanged();
        ReadUserListFragment.finishRefreshing(fragment);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // A failed load-more had already advanced the page, so stepping back makes the next
        // load-more ask for the same page; page 1 is left as is.
        if (ReadUserListFragment.getPage(fragment) > 1) {
            ReadUserListFragment.previousPage(fragment);
        }
        ReadUserListFragment.finishRefreshing(fragment);
        ReadUserListFragment.showError(fragment, message);
    }
}
