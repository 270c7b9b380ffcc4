/*
 * Connects the same list gestures to StudentListFragment: pull-to-refresh sets its page index to 1
 * and triggers a load, while load-more triggers a load with the index as it stands.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 数据部分页面下拉刷新监听器,加载监听器
 */
public class PagedListRefreshListener implements RefreshListView.RefreshListener {

    public final StudentListFragment pagedList;

    public PagedListRefreshListener(StudentListFragment pagedList) {
        this.pagedList = pagedList;
    }

    @Override
    public void onRefresh() {
       StudentListFragment.setPageIndex(pagedList,1);
        StudentListFragment.triggerLoad(pagedList);
    }

    @Override
    public void onLoadMore() {
        StudentListFragment.triggerLoad(pagedList);
    }
}
