/*
 * Turns the server's JSON array of live notices into MessageLiveRecordVo items and merges them
 * into LiveNoticeActivity's list. A page number of 0 marks a first load, which replaces the list
 * and moves paging to page 1; later pages are appended and the adapter is refreshed. The loading
 * flag set here is what scrolling reads to decide whether another page may be fetched, and a
 * failure steps the page back so it can be asked for again.
 */
package app.notice.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.notice.activity.LiveNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageLiveRecordVo;

import java.util.List;

/**
 * 直播通知加载
 */

public class LiveNoticeLoadCallback extends HttpCallback{
    /**
     * Activity whose paging state, record list and views both callbacks change.
     */
    public final LiveNoticeActivity liveNoticeActivity;

    public LiveNoticeLoadCallback(LiveNoticeActivity liveNoticeActivity) {
        this.liveNoticeActivity = liveNoticeActivity;
    }

    @Override
    public void onSuccess(String resultContent, int lastPageNum, String notice) {
        List<MessageLiveRecordVo> list = GsonUtils.fromJsonArray(resultContent, MessageLiveRecordVo[].class);
        // Page 0 is the first load; it raises the page number to 1, so every later success takes
        // the append branch.
        if(LiveNoticeActivity.getPageNo(liveNoticeActivity) == 0)
        {
            LiveNoticeActivity.getAndIncrementPageNo(liveNoticeActivity); //将页码+1
            LiveNoticeActivity.setPageSize(liveNoticeActivity, 20);
            LiveNoticeActivity.setLastDirection(liveNoticeActivity, "up");
            //列表全清空
            LiveNoticeActivity.getRecords(liveNoticeActivity).clear();
            //将新的列表放进列表
            LiveNoticeActivity.getRecords(liveNoticeActivity).addAll(list);
            //将滚动位置拉到末尾
            LiveNoticeActivity.setScrollPosition(liveNoticeActivity, LiveNoticeActivity.getRecords(liveNoticeActivity).size());
            LiveNoticeActivity.reloadNotices(liveNoticeActivity);
        }
        else
        {
        // A page shorter than the page size is taken as the last one: with a size of 20, 12
        // records clear the flag so scrolling stops asking, while 20 records keep it set.
        if(list.size() < LiveNoticeActivity.getPageSize(liveNoticeActivity))
            LiveNoticeActivity.setLoading(liveNoticeActivity, false);
        else
            LiveNoticeActivity.setLoading(liveNoticeActivity, true);
            // The records are appended whichever way the size check went.
            LiveNoticeActivity.getRecords(liveNoticeActivity).addAll(list);
           LiveNoticeActivity.getAdapter(liveNoticeActivity).notifyDataSetChanged();
          // On page 1 with items present, the list jumps back to the top.
          if(LiveNoticeActivity.getPageNo(liveNoticeActivity) == 1 && LiveNoticeActivity.getAdapter(liveNoticeActivity).getItemCount()>0){
              LiveNoticeActivity.getRecyclerView(liveNoticeActivity).scrollToPosition(0);
          }
            LiveNoticeActivity.refreshEmptyView(liveNoticeActivity);
         }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // Page 1 is never stepped back, so a retry after failure requests the same page again;
        // scrolling may ask for it again.
        if(LiveNoticeActivity.getPageNo(liveNoticeActivity) > 1) {
            LiveNoticeActivity.getAndDecrementPageNo(liveNoticeActivity);
            LiveNoticeActivity.setLoading(liveNoticeActivity, true);
        }
        LiveNoticeActivity.refreshEmptyView(liveNoticeActivity);
        LiveNoticeActivity.setTitleText(liveNoticeActivity,strMsg);
    }
}
