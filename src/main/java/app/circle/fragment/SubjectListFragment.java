/*
 * Shows a single paged list of discussion subjects, with no group, tabs or header. loadData
 * registers events, shows the dialog and calls loadSubjects; SubjectPageCallback fills the
 * subjects list shared with the DiscussAdapter and calls finishRefreshUi. nextPageIndex,
 * setPageIndex, startLoading and showRefreshProgress expose paging to callers outside the class.
 */
package app.circle.fragment;

import app.circle.adapter.DiscussAdapter;
import app.modules.circle.event.CircleRefreshEvent;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论话题列表
 */
public class SubjectListFragment extends BaseCircleListFragment {

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public int pageIndex = 1;              // 当前页码
    public int pageSize = 20;              // 每页数量

    public List<DiscussSubject2MiniVo> subjects = new ArrayList<>();
    public DiscussAdapter adapter;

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
        listView.setRefreshListener(new CircleListRefreshListener(SubjectListFragment.this));
    }

    @Override
    public void onPageHidden() {
        // Pauses playback whenever the page is hidden.
        if (adapter != null) {
            adapter.pauseAudio();
        }
    }

    @Override
    public void loadData() {
        // 注册事件
        registerEventBus();
        // 加载数据
        showProgressDialog();
        loadSubjects();
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        if (listView != null) {
            CommonUtils.scrollListToBottom(listView);
        }
    }

    /**
     * 加载讨论话题列表
     */
    public final void loadSubjects() {
        // Sends only paging values; unlike CircleFragment there is no group id.
        addTask(ApiClient.getDiscussSubjects(pageIndex, pageSize, new SubjectPageCallback(this)));
    }

    public int nextPageIndex() {
        // Post-increment: with pageIndex 1 it returns 1 and leaves the field at 2.
        return pageIndex++;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void startLoading() {
        loadSubjects();
    }

    public void showRefreshProgress() {
        showProgressDialog();
    }

    /**
     * 刷新列表页
     */
    public final void finishRefreshUi() {
        // Unlike CircleFragment.refreshListUi, it does not reposition the list.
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

    @SuppressWarnings("unused")
    public void onEventMainThread(SendEvent event) {
        if (event == null) {
            return;
        }
        // Reloads page 1 on any event without the visibility check CircleFragment uses and without
        // showing the dialog.
        pageIndex = 1;
        loadSubjects();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CircleRefreshEvent event) {
        if (event == null) {
            return;
        }
        pageIndex = 1;
        loadSubjects();
    }
}
