/*
 * Handles the response to one paged notice request for NoticeFragment through its static helpers.
 * Success parses the JSON array, clears the list only for page 1, sets load-more from the page
 * length, appends the records and redraws the adapter. Failure steps the page index back for later
 * pages. Both paths end the refresh state.
 */
package app.notice.ui;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;

import java.util.List;

/**
 * 信息通知拉取回调
 */
public class NoticeListCallback extends HttpCallback {
    public final NoticeFragment fragment;

    public NoticeListCallback(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t, int total, String msgExt) {
        // A page-1 response replaces the list, which keeps a refresh from showing every record
        // twice.
        if (NoticeFragment.getPageIndex(fragment) == 1) {// 清空内容
            NoticeFragment.getMessageList(fragment).clear();
        }
        List<MessageNoticeRecordVo> list = GsonUtils.fromJsonArray(t, MessageNoticeRecordVo[].class);
        // 是否可加载
        if (list.size() < NoticeFragment.getPageSize(fragment)) {
            // Fewer records than the page size ends paging. With a page size of 20, 15 records
            // disables load-more, while exactly 20 leaves it enabled.
            NoticeFragment.getListView(fragment).setLoadMoreAble(false);
        } else {
            NoticeFragment.getListView(fragment).setLoadMoreAble(true);
        }
        // The records must be in the list before notifyDataSetChanged, or the redraw would show
        // the old content.
        NoticeFragment.getMessageList(fragment).addAll(list);
        // 赋值
        NoticeFragment.getAdapter(fragment).notifyDataSetChanged();
        NoticeFragment.finishRefreshing(fragment);
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        if (NoticeFragment.getPageIndex(fragment) > 1) {
            // Rolls back a load-more's increment so a retry asks for the same page. Page 1 stays
            // as it is.
            NoticeFragment.getAndDecrementPageIndex(fragment);
        }
        NoticeFragment.finishRefreshing(fragment);
        NoticeFragment.showHint(fragment, msgExt);
    }
}
