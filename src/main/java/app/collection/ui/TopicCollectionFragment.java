/*
 * Shows the user's collected discussion topics in a paged pull-to-refresh list whose
 * DiscussAdapter can play audio. initView wires the list, the adapter over topics and a
 * TopicRefreshListener. loadData shows a progress dialog and calls loadTopics, which requests page
 * and pageSize with a new TopicCollectionCallback. The lifecycle hooks pause playback when the
 * fragment pauses or becomes invisible, and release it on destroy. The listener and the callback
 * read and change state only through the static helpers.
 */
package app.collection.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.circle.adapter.DiscussAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

/**
 *  话题收藏列表Fragment
 */
public class TopicCollectionFragment extends BaseFragment3
{
    public RefreshListView listView;
    public int             page = 1;
    public DiscussAdapter  adapter;
    public List<DiscussSubject2MiniVo> topics = new ArrayList<>();
    /**
     * Sent with each request; the callback compares it with the reply size to decide whether
     * load-more stays on.
     */
    public int pageSize = 20;


    public static DiscussAdapter getAdapter(TopicCollectionFragment fragment)
    {
        return fragment.adapter;
    }


    public static void finishRefreshOf(TopicCollectionFragment fragment)
    {
        fragment.finishRefresh();
    }


    public static void startLoadingOf(TopicCollectionFragment fragment)
    {
        fragment.showProgressDialog();
    }


    public static int getPage(TopicCollectionFragment fragment)
    {
        return fragment.page;
    }


    /**
     * Returns the page before the increment; callers ignore the value.
     */
    public static int nextPage(TopicCollectionFragment fragment)
    {
        return fragment.page++;
    }


    public static int previousPage(TopicCollectionFragment fragment)
    {
        return fragment.page--;
    }


    public static int setPage(TopicCollectionFragment fragment, int page)
    {
        fragment.page = page;
        return page;
    }


    public static void loadTopicsOf(TopicCollectionFragment fragment)
    {
        fragment.loadTopics();
    }

    public static int getPageSize(TopicCollectionFragment fragment)
    {
        return fragment.pageSize;
    }


    public static List getTopics(TopicCollectionFragment fragment)
    {
        return fragment.topics;
    }


    public static RefreshListView getListView(TopicCollectionFragment fragment)
    {
        return fragment.listView;
    }


    public static void showErrorOf(TopicCollectionFragment fragment, String errorMsg)
    {
        fragment.showToast(errorMsg);
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.frg_topic_collection;
    }


    @Override
    public void initView()
    {
        listView = (RefreshListView) findView(R.id.list_topic_collection);
        adapter = new DiscussAdapter(context, topics);
        listView.setAdapter(adapter);
        listView.setEmptyView(1);
        listView.setRefreshListener(new TopicRefreshListener(this));
    }


    @Override
    public void loadData()
    {
        showProgressDialog();
        loadTopics();
    }


    /**
     * Dismisses the dialog opened by loadData or a refresh, then stops both list animations.
     */
    public final void finishRefresh()
    {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }


    @Override
    public void onFirstVisible()
    {
        super.onFirstVisible();

        CommonUtils.scrollListToBottom(listView);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // adapter stays null until initView runs, so each audio hook checks it first.
        if(adapter != null)
            adapter.releaseAudio();
    }


    @Override
    public void onPause()
    {
        super.onPause();

        if(adapter != null)
            adapter.pauseAudio();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the change to hidden pauses playback; becoming visible does not resume it.
        if(!isVisibleToUser && adapter != null)
            adapter.pauseAudio();
    }


    /**
     *  加载话题列表
     */
    public final void loadTopics()
    {
        // Opens no dialog itself: loadData and a pull-down refresh open one first, and load-more
        // runs without one.
        ApiClient.requestTopics(page, pageSize, "", new TopicCollectionCallback(this));
    }

}
