/*
 * Lists the user's collected materials in a pull-to-refresh list with pages of pageSize records.
 * initView binds the list view, a UserLibraryAdapter over records and a DataRefreshListener. Both
 * loadData and the listener end in loadRecords, which requests the current page with a new
 * DataCollectionCallback. The listener and the callback reach page, records and the list view only
 * through the static helpers, and page must be set before loadRecords reads it.
 */
package app.collection.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.util.MessageUtils;
import app.library.ui.UserLibraryAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

/**
 *  资料收藏列表Fragment
 */
public class DataCollectionFragment extends BaseFragment3
{
    public RefreshListView listView;
    /**
     * page starts at 1; the callback clears records whenever it sees page 1.
     */
    public int             page = 1, pageSize = 20;
    public UserLibraryAdapter adapter;
    public List<UserLibraryVo> records = new ArrayList<>();


    public static int getPage(DataCollectionFragment fragment)
    {
        return fragment.page;
    }


    /**
     * Post-increment: the returned value is the page before the change.
     */
    public static int nextPage(DataCollectionFragment fragment)
    {
        return fragment.page++;
    }


    /**
     * Also returns the old value: page 3 becomes 2 and the call returns 3.
     */
    public static int previousPage(DataCollectionFragment fragment)
    {
        return fragment.page--;
    }


    public static int setPage(DataCollectionFragment fragment, int page)
    {
        fragment.page = page;
        return page;
    }


    public static void loadRecordsOf(DataCollectionFragment fragment)
    {
        fragment.loadRecords();
    }


    public static List getRecords(DataCollectionFragment fragment)
    {
        return fragment.records;
    }


    public static int getPageSize(DataCollectionFragment fragment)
    {
        return fragment.pageSize;
    }


    public static RefreshListView getListView(DataCollectionFragment fragment)
    {
        return fragment.listView;
    }


    public static UserLibraryAdapter getAdapter(DataCollectionFragment fragment)
    {
        return fragment.adapter;
    }


    public static void finishRefreshOf(DataCollectionFragment fragment)
    {
        fragment.finishRefresh();
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.frg_data_collection;
    }


    @Override
    public void initView()
    {
        listView = (RefreshListView) findView(R.id.list_data_collection);
        adapter = new UserLibraryAdapter(context, records);
        listView.setAdapter(adapter);
        listView.setEmptyView(1);
        listView.setRefreshListener(new DataRefreshListener(this));
    }


    @Override
    public void loadData()
    {
        loadRecords();
    }


    @Override
    public void onFirstVisible()
    {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }


    /**
     * Stops both list animations, because one callback serves refresh and load-more alike.
     */
    public final void finishRefresh()
    {
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }


    /**
     *  加载记录列表
     */
    public final void loadRecords()
    {
        // Only the first page opens the loading indicator; the callback's onFinish dismisses it.
        if(page == 1)
            MessageUtils.showLoading(context);

        DataCollectionCallback callback = new DataCollectionCallback(this);
        ApiClient.requestRecords(page, pageSize, "", callback);
    }

}
