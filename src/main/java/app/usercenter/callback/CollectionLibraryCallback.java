/*
 * Loads one page of UserLibraryVo results into the collection search screen. The parsed items
 * replace the library list on page 1 and are appended otherwise. The result header and total count
 * are shown, and the page counter and load-more flag are updated for the next request.
 */
package app.usercenter.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.CollectionSearchActivity;

import java.util.List;

public class CollectionLibraryCallback extends HttpCallback {

    private final CollectionSearchActivity activity;

    public CollectionLibraryCallback(CollectionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        final List<UserLibraryVo> list = GsonUtils.fromJsonArray(datasource, UserLibraryVo[].class);

        CollectionSearchActivity.getResultHeader(activity).setVisibility(View.VISIBLE);
        CollectionSearchActivity.getResultSizeText(activity).setText(total + "");
        // Tested before the page counter moves, so a page-1 reply always starts the library list
        // afresh.
        if (CollectionSearchActivity.getPageNo(activity) == 1) {
            CollectionSearchActivity.getUserLibraryList(activity).clear();
        }

        // A page of at least 20 items advances the page and enables load more. For example, 20
        // items on page 1 queue page 2, while 3 items end paging.
        if (list.size() >= 20) {
            CollectionSearchActivity.getAndIncrementPageNo(activity);
            CollectionSearchActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            CollectionSearchActivity.getListView(activity).setLoadMoreAble(false);
        }

        CollectionSearchActivity.getUserLibraryList(activity).addAll(list);
        CollectionSearchActivity.getAdapter(activity).notifyDataSetChanged();

        CollectionSearchActivity.refreshList(activity);
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        // refreshList is called on failure as well, before the error is shown.
        CollectionSearchActivity.refreshList(activity);
        CollectionSearchActivity.showError(activity, strMsg);
    }

}
