/*
 * Handles the reply to the paper request and starts the exam with the questions it returns. The
 * reply is parsed into a base bean. When its flag is set, the result becomes the activity's
 * question list, and message 1 is sent to the activity's handler to show the first question. An
 * empty list instead shows a sure-only dialog whose confirm closes the exam. A false flag releases
 * the voice player, shows the server message and finishes. Failures only dismiss the loading
 * indicator.
 */
package app.study.evaluation.listener;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.dialog.ConfirmDialog;
import app.util.MessageUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamBaseBean;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;


/**
 * 提交试卷后返回，获取到真正的题
 */

public class ZdExamSubmitCallback extends ResponseCallback {

    public final ZdExamDoingActivity activity;

    public ZdExamSubmitCallback(ZdExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        MessageUtils.dismissLoading();
        final ExamBaseBean baseBean = GsonUtils.fromJson2(data, ExamBaseBean.class);
        if (baseBean.isFlag()) {
            // The list is stored before the empty check, so an empty result still replaces any
            // earlier questions.
            activity.paperQuestions = baseBean.getResult();
            if (CommonUtils.isCollectionEmpty(activity.paperQuestions)) {
                final ConfirmDialog dialog = new ConfirmDialog(
                        ZdExamDoingActivity.contextOf(activity),
                        activity.getString(R.string.zd_exam_doing_activity_008),
                        new ZdExamExitListener(this));
                dialog.setOnlySure();
                dialog.show();
                return;
            }
            // first send question
            activity.mHandler.sendEmptyMessage(1);
        } else {
            ZdExamDoingActivity.releaseVoicePlayer(activity);
            ZdExamDoingActivity.showMessageFrom(activity, baseBean.getMsg());
            activity.finish();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        MessageUtils.dismissLoading();
    }
}
