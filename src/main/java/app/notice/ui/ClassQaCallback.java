package app.notice.ui;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

/**
 * Reloads the owning fragment, then opens the class Q&A screen with the parsed subject.
 */
public class ClassQaCallback extends HttpCallback {
    public final AppreciateNoticeFragment.AppreciateNoticeAdapter owner;

    public ClassQaCallback(AppreciateNoticeFragment.AppreciateNoticeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data, int code, String msg) {
        AppreciateNoticeFragment.reloadAll(owner.fragment);
        Intent intent = new Intent(owner.context, ClassQaActivity.class);
        // An empty object is passed when parsing fails, so the extra is always set.
        intent.putExtra("Qaclass", GsonUtils.fromJsonOrEmpty(data, DiscussSubjectMiniVo.class));
        owner.fragment.startActivity(intent);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failure only resets and shows the server message; no screen is opened.
        AppreciateNoticeFragment.resetAll(owner.fragment);
        AppreciateNoticeFragment.showMessage(owner.fragment, msg);
    }
}
