/*
 * Applies one page of collected discussion topics to TopicCollectionFragment. On success it clears
 * the topics for page 1, appends the parsed items, sets load-more and ends the refresh. On failure
 * it steps back a load-more page, ends the refresh and shows errorMsg.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

/**
 *  话题收藏回调
 */
public class TopicCollectionCallback extends HttpCallback
{
    public final TopicCollectionFragment fragment;


    public TopicCollectionCallback(TopicCollectionFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(String result, int errorCode, String errorMsg)
    {
        if(TopicCollectionFragment.getPage(fragment) == 1)
            TopicCollectionFragment
                    .getTopics(fragment)
                    .clear();

        List<DiscussSubject2MiniVo> topicList = GsonUtils.fromJsonArray(result, DiscussSubject2MiniVo[].class);
        // Load-more stays on after a full page: with pageSize 20, 20 topics enable it and 6
        // disable it.
        TopicCollectionFragment
                .getListView(fragment)
                .setLoadMoreAble(topicList.size() < TopicCollectionFragment.getPageSize(fragment) ? false : true);
        TopicCollectionFragment.getTopics(fragment).addAll(topicList);
        TopicCollectionFragment.getAdapter(fragment).notifyDataSetChanged();
        TopicCollectionFragment.finishRefreshOf(fragment);
    }


    @Override
    public void onFailure(int errorCode, String errorMsg)
    {
        // Page 1 is never stepped back, so a failed refresh stays at 1; a failed move to page 4
        // returns to 3 for the next try.
        if(TopicCollectionFragment.getPage(fragment) > 1)
            TopicCollectionFragment.previousPage(fragment);

        TopicCollectionFragment.finishRefreshOf(fragment);
        TopicCollectionFragment.showErrorOf(fragment, errorMsg);
    }

}
