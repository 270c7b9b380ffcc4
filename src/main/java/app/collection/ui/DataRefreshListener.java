/*
 * Maps list gestures to material requests. A refresh sets page to 1 and a load-more adds one to
 * it; both then call loadRecords, which reads that page number. When a request fails, the callback
 * steps the page back.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 *  资料收藏刷新加载回调
 */
public class DataRefreshListener implements RefreshListView.RefreshListener
{
    public final DataCollectionFragment fragment;


    public DataRefreshListener(DataCollectionFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh()
    {
        DataCollectionFragment.setPage(this.fragment, 1);
        DataCollectionFragment.loadRecordsOf(this.fragment);
    }


    @Override
    public void onLoadMore()
    {
        DataCollectionFragment.nextPage(this.fragment);
        DataCollectionFragment.loadRecordsOf(this.fragment);
    }

}
