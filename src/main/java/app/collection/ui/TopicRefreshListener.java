/*
 * Drives topic reloads from list gestures. A refresh releases the adapter's audio, shows the
 * progress dialog, resets page to 1 and loads. A load-more advances page and loads without a
 * dialog.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 *  话题收藏刷新加载回调
 */
public class TopicRefreshListener implements RefreshListView.RefreshListener
{
    public final TopicCollectionFragment fragment;


    public TopicRefreshListener(TopicCollectionFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh()
    {
        // Audio is released before the reload, because the callback clears the topics for page 1
        // and playback may belong to one of them.
        if(TopicCollectionFragment.getAdapter(fragment) != null)
            TopicCollectionFragment.getAdapter(fragment).releaseAudio();

        TopicCollectionFragment.startLoadingOf(fragment);
        TopicCollectionFragment.setPage(fragment, 1);
        TopicCollectionFragment.loadTopicsOf(fragment);
    }


    @Override
    public void onLoadMore()
    {
        TopicCollectionFragment.nextPage(fragment);
        TopicCollectionFragment.loadTopicsOf(fragment);
    }

}
