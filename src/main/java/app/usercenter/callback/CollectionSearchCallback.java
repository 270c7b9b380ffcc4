/*
 * Handles the reply to a collection search. On success it parses the JSON array into discussion
 * items and shows the result header with the total count. It clears the activity's shared list
 * when the page is the first one, then decides from the page size whether more pages can load.
 * Finally it appends the items and updates the adapter and list. The page number lives in the
 * activity and moves forward here only after a full page, so the next load-more request asks for
 * the following page.
 */
package app.usercenter.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.CollectionSearchActivity;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class CollectionSearchCallback extends HttpCallback {

    public final CollectionSearchActivity activity;

    public CollectionSearchCallback(CollectionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int total, String subMessage) {
        List<DiscussSubject2MiniVo> list = GsonUtils.fromJsonArray(data, DiscussSubject2MiniVo[].class);

        CollectionSearchActivity.getResultHeader(activity).setVisibility(View.VISIBLE);
        // total is written into the result size text.
        CollectionSearchActivity.getResultSizeText(activity).setText("" + total);
        // Page 1 is a new search or a refresh, so the old rows are dropped before the new ones are
        // added; any later page is appended to what is already shown.
        if (CollectionSearchActivity.getPageNo(activity) == 1) {
            CollectionSearchActivity.getSubjectListD(activity).clear();
        }
        // A full page means more results may follow
        if (list.size() >= 20) {
            CollectionSearchActivity.getAndIncrementPageNo(activity);
            CollectionSearchActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            CollectionSearchActivity.getListView(activity).setLoadMoreAble(false);
        }
        CollectionSearchActivity.getSubjectListD(activity).addAll(list);
        CollectionSearchActivity.getAdapter(activity).notifyDataSetChanged();

        CollectionSearchActivity.refreshList(activity);
    }

    @Override
    public void onFailure(int state, String message) {
        // refreshList runs on both success and failure, so the list is reset the same way whether
        // or not the request worked.
        CollectionSearchActivity.refreshList(activity);
        CollectionSearchActivity.showWarning(activity, message);
    }
}
