/*
 * Handles the response that gives the class for online Q&A, requested from a notice row. On
 * success it first tells the fragment the class has loaded. It then parses the JSON into a
 * DiscussSubjectMiniVo and starts ClassQaActivity with it under the "Qaclass" extra. Failure
 * refreshes the fragment and shows the error message.
 */
package app.notice.ui;

import android.content.Intent;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import java.io.Serializable;

import app.ui.util.GsonUtils;

/**
 * 在线答疑获取班级id回调
 */
public class NoticeQaCallback extends HttpCallback {
    public final NoticeFragment.NoticeAdapter adapter;

    public NoticeQaCallback(NoticeFragment.NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String t, int total, String msgExt) {
        NoticeFragment.onQaClassLoaded(adapter.fragment);
        /**
         * 启动班级答疑
         */
        Intent i = new Intent(adapter.context, ClassQaActivity.class);
        // The cast picks the Serializable overload of putExtra. It throws ClassCastException if
        // the parsed object's class does not implement Serializable.
        i.putExtra("Qaclass", (Serializable) GsonUtils.fromJsonOrEmpty(t, DiscussSubjectMiniVo.class));
        // Starting through the fragment needs it to be attached, or Android throws
        // IllegalStateException.
        adapter.fragment.startActivity(i);
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        NoticeFragment.refreshAfterSubmit(adapter.fragment);
        NoticeFragment.showError(adapter.fragment, msgExt);
    }
}
