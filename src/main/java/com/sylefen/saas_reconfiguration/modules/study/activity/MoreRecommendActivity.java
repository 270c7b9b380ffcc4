/*
 * Shows a paged list of recommended topics under a header whose title comes from the launching
 * intent. onDataReady builds the list and adapter, shows a loading state and requests the page in
 * mPageIndex. The data callback and refresh listener hold this activity and reach it through the
 * static accessors at the end, to read or change the page number, fill the shared list, and call
 * finishLoading or loadRecommendations again.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.study.list.SeriesTopicalAdapter;
import app.study.listener.MoreRecommendBarListener;
import app.study.listener.MoreRecommendDataCallback;
import app.study.listener.MoreRecommendRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MoreRecommendActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark mHeaderView;

    @BindView(id = R.id.mListView)
    public RefreshListView mListView;

    /**
     * Page sent by the next loadRecommendations call. It starts at 1 and changes only through
     * setPageIndex and incrementPageIndex.
     */
    public int mPageIndex = 1;

    /**
     * The same list instance is handed to the adapter, so items added through getRecommendList
     * show up once the adapter is notified, with no rebuild.
     */
    public List<NewTopicalVo> mRecommendList;
    public SeriesTopicalAdapter mAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.more_recommend_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the default string resource.
        if (CommonUtils.isNullOrEmptyText(title)) {
            title = getString(R.string.more_recommend_activity_001);
        }

        mHeaderView.setup(title, new MoreRecommendBarListener(this));

        mRecommendList = new ArrayList<>();
        mAdapter = new SeriesTopicalAdapter(this, mRecommendList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(3);
        mListView.setRefreshListener(new MoreRecommendRefreshListener(this));

        this.showLoading();
        loadRecommendations();
    }

    public final void loadRecommendations() {
        // Requests 20 items for the current mPageIndex, and the result goes to
        // MoreRecommendDataCallback, which holds this activity.
        ApiClient.fetchTopicalList(mPageIndex, 20, new MoreRecommendDataCallback(this));
    }

    /**
     * Ends pull-to-refresh and load-more together, so one call closes either kind of request, then
     * shows the list footer.
     */
    public final void finishLoading() {
        this.dismissProgressDialog();
        mListView.finishRefresh();
        mListView.finishLoadMore();
        mListView.showFooter();
    }

    // ---- accessors used by the helper classes ----

    public static SeriesTopicalAdapter getAdapter(MoreRecommendActivity activity) { return activity.mAdapter; }
    public static RefreshListView getListView(MoreRecommendActivity activity) { return activity.mListView; }
    public static int getPageIndex(MoreRecommendActivity activity) { return activity.mPageIndex; }
    public static List<NewTopicalVo> getRecommendList(MoreRecommendActivity activity) { return activity.mRecommendList; }
    public static int setPageIndex(MoreRecommendActivity activity, int v) { return activity.mPageIndex = v; }
    public static void callFinishLoading(MoreRecommendActivity activity) { activity.finishLoading(); }
    public static void callLoadRecommendations(MoreRecommendActivity activity) { activity.loadRecommendations(); }
    /**
     * Pre-increments and returns the new page, so a page of 1 becomes 2 and 2 is returned.
     */
    public static int incrementPageIndex(MoreRecommendActivity activity) { return ++activity.mPageIndex; }
    public static void showToastMessage(MoreRecommendActivity activity, String msg) { activity.showMessage(msg); }
}
