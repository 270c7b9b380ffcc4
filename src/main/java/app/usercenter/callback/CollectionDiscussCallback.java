/*
 * Loads one page of discussion results into the collection search screen. The parsed items go into
 * the subject list: they replace it on page 1 and are appended on later pages. The result header
 * and total count are shown. The page counter and load-more flag set here drive the next request.
 */
package app.usercenter.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.CollectionSearchActivity;

import java.util.List;

public class CollectionDiscussCallback extends HttpCallback {

    private final CollectionSearchActivity activity;

    public CollectionDiscussCallback(CollectionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        final List<DiscussSubject2MiniVo> list = GsonUtils.fromJsonArray(datasource, DiscussSubject2MiniVo[].class);

        CollectionSearchActivity.getResultHeader(activity).setVisibility(View.VISIBLE);
        CollectionSearchActivity.getResultSizeText(activity).setText(total + "");
        // The check reads the page before it is advanced, so a first-page reply clears old
        // subjects before the new ones are added.
        if (CollectionSearchActivity.getPageNo(activity) == 1) {
            CollectionSearchActivity.getSubjectList(activity).clear();
        }

        // 20 or more items count as a full page and move to the next page with load more on. For
        // example, 20 items on page 2 set up page 3, and 5 items stop load more.
        if (list.size() >= 20) {
            CollectionSearchActivity.getAndIncrementPageNo(activity);
            CollectionSearchActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            CollectionSearchActivity.getListView(activity).setLoadMoreAble(false);
        }

        CollectionSearchActivity.getSubjectList(activity).addAll(list);
        CollectionSearchActivity.getAdapter(activity).notifyDataSetChanged();

        CollectionSearchActivity.refreshList(activity);
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        // On failure the list refresh still runs before the notice is shown.
        CollectionSearchActivity.refreshList(activity);
        CollectionSearchActivity.showNotice(activity, strMsg);
    }

}
