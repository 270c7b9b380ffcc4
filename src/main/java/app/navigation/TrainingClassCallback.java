/*
 * Decides where a training-class notice leads once the class details arrive. After the loader is
 * dismissed, a null parse stops quietly. Marked-exam notices open the exam result only for join
 * status 2 and show a warning for any other status. All other notices open the class introduction
 * or the class detail screen, chosen by the same status.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.TrainingClassVo;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

public final class TrainingClassCallback extends HttpCallback {
    public final Context context;
    public final String noticeType;
    public final long trainingId;

    public final String classId;

    /**
     * The notice type is the first parameter here, unlike the other callbacks. classId is a string
     * and is passed on as the classid extra.
     */
    public TrainingClassCallback(String type, Context context, long trainingId, String classId) {
        noticeType = type;
        this.context = context;
        this.trainingId = trainingId;
        this.classId = classId;
    }

    @Override
    public void onSuccess(String response, int total, String params) {
        MessageUtils.dismissLoading();
        // An unparsable reply leaves data null, and then no screen is opened.
        TrainingClassVo data = GsonUtils.fromJson2(response, TrainingClassVo.class);
        if (data == null) {
            return;
        }

        // 判断是否是试卷评卷
        if (noticeType.equals("CLASS_MARKED_NOTICE")) {
            if (data.getJoinStatus() != 2) {
                MessageUtils.showToast(context.getString(R.string.notice_utils_001));
            } else {
                Intent intent = new Intent(context, ExamResultActivity.class);
                // Unlike ClassDefineCallback, the result screen gets only the training id as id,
                // with fromWhere 8 and no classId extra.
                intent.putExtra("id", trainingId);
                intent.putExtra("fromWhere", 8);
                context.startActivity(intent);
            }
        } else {
            if (data.getJoinStatus() != 2) {
                // Any status other than 2 leads here, so for example 0 or 1 opens the introduction
                // rather than the detail screen.
                Intent intent = new Intent(context, ClassIntroductionActivity.class);
                intent.putExtra("classid", classId);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ClassDetailActivity.class);
                intent.putExtra("classid", classId);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MessageUtils.dismissLoading();
        MessageUtils.showToast(strMsg);
    }
}
