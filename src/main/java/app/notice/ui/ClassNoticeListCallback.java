/*
 * Handles the response to one paged class-notice request and reaches the fragment's list, page
 * index, adapter and list view only through static helpers on ClassNoticeFragment. On success the
 * JSON array becomes notice records. A page-1 response replaces the list and later pages are
 * appended, then load-more is set and the adapter is redrawn. On failure the page index is rolled
 * back and the message is passed on.
 */
package app.notice.ui;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;

import java.util.List;

/**
 * 班级信息通知拉取回调
 */
public class ClassNoticeListCallback extends HttpCallback {
    public final ClassNoticeFragment fragment;

    public ClassNoticeListCallback(ClassNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t, int total, String msgExt) {
        // Page 1 comes from a pull-to-refresh, so old records are dropped before the new ones are
        // added, not kept as duplicates.
        if (ClassNoticeFragment.getPageIndex(fragment) == 1) {// 清空内容
            ClassNoticeFragment.getRecords(fragment).clear();
        }
        List<MessageNoticeRecordVo> refreshMessageList = GsonUtils.fromJsonArray(t, MessageNoticeRecordVo[].class);
        // 是否可加载
        if (refreshMessageList.size() < ClassNoticeFragment.getPageSize(fragment)) {
            // A page shorter than the page size is taken as the last one. With a page size of 10,
            // 7 records turns load-more off. Exactly 10 keeps it on, even if no records remain on
            // the server.
            ClassNoticeFragment.getListView(fragment).setLoadMoreAble(false);
        } else {
            ClassNoticeFragment.getListView(fragment).setLoadMoreAble(true);
        }
        // 赋值
        ClassNoticeFragment.getRecords(fragment).addAll(refreshMessageList);
        ClassNoticeFragment.getAdapter(fragment).notifyDataSetChanged();
        // Runs on both paths, after the records and adapter are updated.
        ClassNoticeFragment.triggerFinish(fragment);
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        // Undoes the increment a load-more made, so the next load-more asks for the same page
        // again. Page 1 is never decremented.
        if (ClassNoticeFragment.getPageIndex(fragment) > 1) {
            ClassNoticeFragment.previousPageIndex(fragment);
        }
        ClassNoticeFragment.triggerFinish(fragment);
        ClassNoticeFragment.forwardToBase(fragment, msgExt);
    }
}
