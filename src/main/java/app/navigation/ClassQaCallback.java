/*
 * Opens the class Q&A screen once the discussion subject arrives and passes the parsed subject
 * along. A failure only dismisses the loader and shows the message as a toast.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

import java.io.Serializable;

public final class ClassQaCallback extends HttpCallback {
    public final Context context;

    public ClassQaCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String response, int total, String params) {
        MessageUtils.dismissLoading();
        Intent intent = new Intent(context, ClassQaActivity.class);
        // The cast makes Java pick the Serializable overload of putExtra, so the screen receives
        // whatever object the parser returns for this body.
        intent.putExtra("Qaclass", (Serializable) GsonUtils.fromJsonOrEmpty(response, DiscussSubjectMiniVo.class));
        context.startActivity(intent);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MessageUtils.dismissLoading();
        MessageUtils.showToast(strMsg);
    }
}
