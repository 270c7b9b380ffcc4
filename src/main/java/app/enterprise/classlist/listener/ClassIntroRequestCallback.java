/*
 * Receives the class info result for ClassIntroductionActivity. On success it stops the
 * pull-to-refresh and dismisses the progress dialog, then parses the body into a TrainingClassVo,
 * stores it on the activity and binds it to the views. On failure it dismisses the dialog and
 * shows the message as a hint.
 */
package app.enterprise.classlist.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.TrainingClassVo;

public class ClassIntroRequestCallback extends HttpCallback {

    public final ClassIntroductionActivity activity;

    public ClassIntroRequestCallback(ClassIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String toastMsg) {
        ClassIntroductionActivity.stopRefreshing(activity);
        activity.dismissProgressDialog();
        // setClassVo must run before bindClassInfo, which is given only the activity and so works
        // from whatever was stored here.
        ClassIntroductionActivity.setClassVo(activity, GsonUtils.fromJson2(t, TrainingClassVo.class));
        ClassIntroductionActivity.bindClassInfo(activity);
    }

    @Override
    public void onFailure(int errorCode, String strMsg) {
        activity.dismissProgressDialog();
        ClassIntroductionActivity.showHint(activity, strMsg);
    }
}
