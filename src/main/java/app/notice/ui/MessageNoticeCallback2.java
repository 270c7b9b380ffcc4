package app.notice.ui;

import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class MessageNoticeCallback2 extends HttpCallback {
    public final AppreciateNoticeFragment owner;

    public MessageNoticeCallback2(AppreciateNoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data, int code, String msg) {
        // Page 1 replaces the list; later pages are appended.
        if (AppreciateNoticeFragment.getPageNo(owner) == 1) {
            AppreciateNoticeFragment.getNotices(owner).clear();
        }
        List<MessageNoticeRecordVo> records = GsonUtils.fromJsonArray(data, MessageNoticeRecordVo[].class);
        // A short page means no more data, e.g. 12 records with pageSize 20 turns load-more off.
        if (records.size() < AppreciateNoticeFragment.getPageSize(owner)) {
            AppreciateNoticeFragment.getListView(owner).setLoadMoreAble(false);
        } else {
            AppreciateNoticeFragment.getListView(owner).setLoadMoreAble(true);
        }
        AppreciateNoticeFragment.getNotices(owner).addAll(records);
        AppreciateNoticeFragment.getAdapter(owner).notifyDataSetChanged();
        AppreciateNoticeFragment.triggerFinishRefresh(owner);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Undoes the load-more increment so retrying asks for the same page; page 1 is never
        // decremented.
        if (AppreciateNoticeFragment.getPageNo(owner) > 1) {
            AppreciateNoticeFragment.getAndDecrementPageNo(owner);
        }
        AppreciateNoticeFragment.triggerFinishRefresh(owner);
        AppreciateNoticeFragment.showToast(owner, msg);
    }
}
