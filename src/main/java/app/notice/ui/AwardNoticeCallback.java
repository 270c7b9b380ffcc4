package app.notice.ui;

import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class AwardNoticeCallback extends HttpCallback {
    public final AwardNoticeFragment owner;

    public AwardNoticeCallback(AwardNoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data, int code, String msg) {
        // Page 1 replaces records; any other page appends.
        if (AwardNoticeFragment.getPageNo(owner) == 1) {
            AwardNoticeFragment.getRecords(owner).clear();
        }
        List<MessageNoticeRecordVo> records = GsonUtils.fromJsonArray(data, MessageNoticeRecordVo[].class);
        // Fewer than pageSize records ends paging, e.g. 7 of 20 disables load more.
        if (records.size() < AwardNoticeFragment.getPageSize(owner)) {
            AwardNoticeFragment.getListView(owner).setLoadMoreAble(false);
        } else {
            AwardNoticeFragment.getListView(owner).setLoadMoreAble(true);
        }
        AwardNoticeFragment.getRecords(owner).addAll(records);
        AwardNoticeFragment.getAdapter(owner).notifyDataSetChanged();
        AwardNoticeFragment.refreshViews(owner);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Rolls back the load-more increment so the same page is retried; never drops below 1.
        if (AwardNoticeFragment.getPageNo(owner) > 1) {
            AwardNoticeFragment.getPageNoAndDecrement(owner);
        }
        AwardNoticeFragment.refreshViews(owner);
        AwardNoticeFragment.showErrorMessage(owner, msg);
    }
}
