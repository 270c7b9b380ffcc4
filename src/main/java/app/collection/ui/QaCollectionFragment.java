/*
 * Lists the results of ApiClient.getQaCollections through a DiscussAdapter and pages through them
 * with QaRefreshListener and QaResponseCallback, which reach the page counter, items list and
 * adapter through the static accessors. requestQaCollections asks for the stored page and passes
 * an empty string as the third argument. The callback replaces the items when the page is 1 and
 * appends them otherwise. Audio played by the adapter is paused when the fragment pauses or stops
 * being visible, and released on destroy.
 */
package app.collection.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.circle.adapter.DiscussAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;

public class QaCollectionFragment extends BaseFragment3 {
    public RefreshListView listView;
    public DiscussAdapter adapter;
    public List<DiscussSubject2MiniVo> items = new ArrayList<>();
    /**
     * 1-based; QaResponseCallback treats page 1 as a fresh load that clears items before adding.
     */
    public int page = 1;
    public int pageSize = 20;

    // Accessors used by the listener and callback classes of this package
    public static DiscussAdapter adapterOf(QaCollectionFragment fragment) {
        return fragment.adapter;
    }

    public static void showProgressDialogOf(QaCollectionFragment fragment) {
        fragment.showProgressDialog();
    }

    public static int pageOf(QaCollectionFragment fragment) {
        return fragment.page;
    }

    /**
     * Both this and decrementPage return the page before the change, e.g. decrementPage with page
     * 3 returns 3 and leaves 2.
     */
    public static int incrementPage(QaCollectionFragment fragment) {
        return fragment.page++;
    }

    public static int decrementPage(QaCollectionFragment fragment) {
        return fragment.page--;
    }

    public static void requestQaCollectionsOf(QaCollectionFragment fragment) {
        fragment.requestQaCollections();
    }

    public static List<DiscussSubject2MiniVo> itemsOf(QaCollectionFragment fragment) {
        return fragment.items;
    }

    public static int pageSizeOf(QaCollectionFragment fragment) {
        return fragment.pageSize;
    }

    public static RefreshListView listViewOf(QaCollectionFragment fragment) {
        return fragment.listView;
    }

    public static void onDataLoadedOf(QaCollectionFragment fragment) {
        fragment.onDataLoaded();
    }

    public static int setPage(QaCollectionFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static void showToastOf(QaCollectionFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qa_collection_fragment;
    }

    @Override
    public void initView() {
        listView = this.findView(R.id.mListView);
        adapter = new DiscussAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setEmptyView(1);
        listView.setRefreshListener(new QaRefreshListener(this));
    }

    public final void onDataLoaded() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is only assigned in initView, so it can still be null here.
        if (null != adapter) {
            adapter.releaseAudio();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != adapter) {
            adapter.pauseAudio();
        }
    }

    /**
     * A fragment can stop being visible to the user without being paused, so playback is also
     * paused when the visibility hint turns false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && null != adapter)
            adapter.pauseAudio();
    }

    @Override
    public void loadData() {
        showProgressDialog();
        requestQaCollections();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        //关闭键盘
        CommonUtils.hideKeyboard(listView);
    }

    public final void requestQaCollections() {
        ApiClient.getQaCollections(page, pageSize, "",
                new QaResponseCallback(this));
    }
}
