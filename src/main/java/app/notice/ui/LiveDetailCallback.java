package app.notice.ui;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

import app.live.floatwindow.LiveEntry;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

/**
 * Result of a live detail request from a reward row; hides the loading dialog, then opens the live
 * room.
 */
public class LiveDetailCallback extends HttpCallback {
    public final AwardNoticeFragment.AwardNoticeAdapter adapter;
    public final Context context;

    public LiveDetailCallback(AwardNoticeFragment.AwardNoticeAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onSuccess(String data, int code, String msg) {
        AwardNoticeFragment.dismissLoadingOnSuccess(adapter.fragment);
        // An empty object is used when parsing fails, so enterByState always receives a value.
        LiveSimpleVo detail = GsonUtils.fromJsonOrEmpty(data, LiveSimpleVo.class);
        LiveEntry.enterByState(context, detail);
    }

    @Override
    public void onFailure(int code, String msg) {
        AwardNoticeFragment.dismissLoadingOnFailure(adapter.fragment);
        AwardNoticeFragment.showMessage(adapter.fragment, msg);
    }
}
