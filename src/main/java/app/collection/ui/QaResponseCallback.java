/*
 * Applies a getQaCollections response to QaCollectionFragment: on success it parses the JSON
 * array, clears the items first when the page is 1, appends the new ones and notifies the adapter;
 * on failure it undoes the page advance and shows the message. Both paths end the loading
 * indicators.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class QaResponseCallback extends HttpCallback {

    public final QaCollectionFragment fragment;

    public QaResponseCallback(QaCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int code, String msg) {
        if (QaCollectionFragment.pageOf(fragment) == 1)
            QaCollectionFragment.itemsOf(fragment).clear();
        List<DiscussSubject2MiniVo> vos = GsonUtils.fromJsonArray(result, DiscussSubject2MiniVo[].class);
        // A full page means more may follow: with pageSize 20, 20 items keep load-more on and 19
        // turn it off.
        QaCollectionFragment.listViewOf(fragment).setLoadMoreAble(vos.size() >= QaCollectionFragment.pageSizeOf(fragment));
        QaCollectionFragment.itemsOf(fragment).addAll(vos);
        QaCollectionFragment.adapterOf(fragment).notifyDataSetChanged();
        QaCollectionFragment.onDataLoadedOf(fragment);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Page 1 is never decremented, so a failed refresh leaves page at 1.
        if (QaCollectionFragment.pageOf(fragment) > 1)
            QaCollectionFragment.decrementPage(fragment);
        QaCollectionFragment.onDataLoadedOf(fragment);
        QaCollectionFragment.showToastOf(fragment, msg);
    }
}
