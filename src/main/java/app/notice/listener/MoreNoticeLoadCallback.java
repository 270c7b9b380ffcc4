/*
 * Turns the server's JSON array into MessageNoticeRecordVo items, appends them to
 * MoreNoticeActivity's message list, and updates paging state. A page number of 0 marks a first
 * load, which moves paging to page 1 and calls loadNotices. Later pages set the loading flag that
 * scrolling reads and refresh the adapter. On failure the page steps back so it can be fetched
 * again.
 */
package app.notice.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;

import java.util.List;

/**
 * 查看更多加载
 */

public class MoreNoticeLoadCallback extends HttpCallback{
    public final MoreNoticeActivity moreNoticeActivity;

    public MoreNoticeLoadCallback(MoreNoticeActivity moreNoticeActivity) {
        this.moreNoticeActivity = moreNoticeActivity;
    }

    @Override
    public void onSuccess(String resultContent, int lastPageNo, String notice) {
        List<MessageNoticeRecordVo> records = GsonUtils.fromJsonArray(resultContent, MessageNoticeRecordVo[].class);

        // Records are appended before the page check, so a first load adds to the list rather than
        // replacing it.
        MoreNoticeActivity.getMessageList(moreNoticeActivity).addAll(records);


        if(MoreNoticeActivity.getPageNum(moreNoticeActivity) == 0){
            MoreNoticeActivity.setPageNum(moreNoticeActivity, 1);
            MoreNoticeActivity.setPageSize(moreNoticeActivity, 20);
            MoreNoticeActivity.setLoadDirection(moreNoticeActivity, "up");
            // The list size after the append becomes the index that MoreNoticeTopClickListener
            // scrolls to; for example, 20 items give an index of 20.
            MoreNoticeActivity.setSelectedIndex(moreNoticeActivity, MoreNoticeActivity.getMessageList(moreNoticeActivity).size());
            MoreNoticeActivity.loadNotices(moreNoticeActivity);
        }
        else{
            // Fewer records than the page size end paging: with a size of 20, a page of 7 clears
            // the flag, and a full page keeps it set.
            if(records.size() < MoreNoticeActivity.getPageSize(moreNoticeActivity))
            {
                MoreNoticeActivity.setLoading(moreNoticeActivity, false);
            }
            else{
                MoreNoticeActivity.setLoading(moreNoticeActivity, true);
            }
            MoreNoticeActivity.getAdapter(moreNoticeActivity).notifyDataSetChanged();
            // On page 1 with items present, the list jumps back to the top.
            if(MoreNoticeActivity.getPageNum(moreNoticeActivity) == 1 && MoreNoticeActivity.getAdapter(moreNoticeActivity).getItemCount() > 0){
                MoreNoticeActivity.getRecyclerView(moreNoticeActivity).scrollToPosition(0);
            }
            MoreNoticeActivity.updateEmptyView(moreNoticeActivity);
        }

    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // The page number drops back only above 1, and scrolling may ask again, so a failed page
        // can be fetched again.
        if(MoreNoticeActivity.getPageNum(moreNoticeActivity) > 1){
            MoreNoticeActivity.decrementPageNum(moreNoticeActivity);
            MoreNoticeActivity.setLoading(moreNoticeActivity, true);
        }
        MoreNoticeActivity.updateEmptyView(moreNoticeActivity);
        MoreNoticeActivity.showMessage(moreNoticeActivity, strMsg);
    }
}
