/*
 * Applies one page of the copy-read user response to the fragment, and on the first page also
 * writes the total count into a tab label of the host activity; a failure steps the page back and
 * shows the message.
 */
package app.workstation.fragment;

import android.support.v4.app.FragmentActivity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.CopyUserListActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ReadUserInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class CopyReadUserCallback extends HttpCallback {
    public final CopyReadUserListFragment fragment;

    public CopyReadUserCallback(CopyReadUserListFragment copyReadUserListFragment) {
        fragment = copyReadUserListFragment;
    }

    @Override
    public void onSuccess(String content, int totalCount, String extra) {
        List<ReadUserInfoVo> vos = GsonUtils.fromJsonArray(content,
                ReadUserInfoVo[].class);

        if (CopyReadUserListFragment.getPage(fragment) == 1) {
            CopyReadUserListFragment.getUserList(fragment).clear();
        }

        // Load-more stays enabled only after a full page, e.g. 20 rows for pageSize 20.
        CopyReadUserListFragment.getListView(fragment).setLoadMoreAble(vos.size() >= CopyReadUserListFragment.getPageSize(fragment));
        CopyReadUserListFragment.getUserList(fragment).addAll(vos);

        // The fragment can be detached when the response arrives, so getActivity() may be null and
        // is checked before the cast.
        FragmentActivity context = fragment.getActivity();
        // Only the first page updates a label, a zero total leaves it unchanged, and the cast
        // requires the host to be a CopyUserListActivity.
        if (CopyReadUserListFragment.getPage(fragment) == 1 && totalCount > 0 && context != null) {
            // Type 0 writes to tab index 1 and type 1 to tab index 0; any other type leaves both
            // labels unchanged.
            if (CopyReadUserListFragment.getType(fragment) == 0) {
                ((CopyUserListActivity) context).setTabText(1, fragment.getString(R.string.copy_read_user_list_fragment_001, totalCount));
            } else if (CopyReadUserListFragment.getType(fragment) == 1) {
                ((CopyUserListActivity) context).setTabText(0, fragment.getString(R.string.copy_read_user_list_fragment_002, totalCount));
            }
        }

        CopyReadUserListFragment.getAdapter(fragment).notifyDataSetChanged();
        CopyReadUserListFragment.finishRefreshing(fragment);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Load-more had already advanced the page, so stepping back makes the next load-more
        // request the same page; page 1 is left as is.
        if (CopyReadUserListFragment.getPage(fragment) > 1) {
            CopyReadUserListFragment.previousPage(fragment);
        }
        CopyReadUserListFragment.finishRefreshing(fragment);
        CopyReadUserListFragment.showError(fragment, message);
    }
}
