/*
 * Shows a paged, pull-to-refresh list of discussion subjects. loadData requests the current page
 * through ApiClient, and CircleContentRefreshListener changes pageIndex before requesting again.
 * CircleContentCallback then fills the shared subjects list, sets load-more and calls
 * resetRefreshState. The adapter's audio is paused when the page is hidden and released on
 * destroy.
 */
package app.circle.fragment;

import app.circle.adapter.DiscussAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：圈子讨论列表页面
 */
public class CircleContentFragment extends BaseCircleListFragment {

    @BindView(id = R.id.mListView)
    private RefreshListView listView;
    private DiscussAdapter adapter;

    /**
     * A 1-based page number that the listener and the callback read and change; a successful load
     * of page 1 clears subjects.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Handed to the adapter as its items, so the callback changes it and then calls
     * notifyDataSetChanged.
     */
    private List<DiscussSubject2MiniVo> subjects = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.circle_content_tab_fragment;
    }

    @Override
    public void initView() {
        adapter = new DiscussAdapter(context, subjects);
        adapter.setDisplayMode(2);

        listView.setEmptyView(3);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new CircleContentRefreshListener(this));
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        if (listView != null) {
            CommonUtils.hideKeyboard(listView);
        }
    }

    @Override
    public void loadData() {
        showProgressDialog();
        requestSubjects();
    }

    @Override
    public void onPageHidden() {
        if (adapter != null) {
            adapter.pauseAudio();
        }
    }

    @Override
    public void onPageShown() {

    }

    void requestSubjects() {
        addTask(ApiClient.getSubjectList(pageIndex, pageSize, new CircleContentCallback(this)));
    }

    void showRefreshProgress() {
        showProgressDialog();
    }

    /**
     * Ends the dialog, the refresh header and the load-more footer together, because the same
     * callback serves the first load, refresh and load-more.
     */
    void resetRefreshState() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseAudio();
        }
    }

    public List<DiscussSubject2MiniVo> getSubjects() {
        return subjects;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RefreshListView getListView() {
        return listView;
    }

    public DiscussAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the value before the increment; requestSubjects sends the new value.
     */
    public int nextPageIndex() {
        return pageIndex++;
    }

    public int previousPageIndex() {
        return pageIndex--;
    }

    public int setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return pageIndex;
    }

}
