/*
 * Routes the user from a class-related notice once the class details arrive. The notice type and
 * the join state together pick the screen: marked-exam notices lead to the exam result or a
 * warning, and any other type leads to the class introduction or the class itself. Both callbacks
 * first dismiss the loading indicator.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

public final class ClassDefineCallback extends HttpCallback {
    public final Context context;
    public final String noticeType;
    public final long classId;
    public final long recordId;

    /**
     * classId and recordId are read only for the exam-result screen, and noticeType must not be
     * null because it is compared with equals.
     */
    public ClassDefineCallback(Context context, String noticeType, long classId, long recordId) {
        this.context = context;
        this.noticeType = noticeType;
        this.classId = classId;
        this.recordId = recordId;
    }

    @Override
    public void onSuccess(String response, int total, String params) {
        MessageUtils.dismissLoading();
        ClassDefineVo data = GsonUtils.fromJson2(response, ClassDefineVo.class);
        if (data == null) {
            MessageUtils.showToast(context.getString(R.string.notice_utils_002));
            return;
        }

        // 判断是否是试卷评卷
        if (noticeType.equals("CLASS_MARKED_NOTICE")) {
            // Join state 2 is the only value that opens the result. For example,
            // CLASS_MARKED_NOTICE with state 2 starts ExamResultActivity with fromWhere 8, while
            // any other state shows a toast instead.
            if (data.getJoinState() != 2) {
                MessageUtils.showToast(context.getString(R.string.notice_utils_001));
            } else {
                Intent intent = new Intent(context, ExamResultActivity.class);
                intent.putExtra("classId", classId);
                intent.putExtra("id", recordId);
                intent.putExtra("fromWhere", 8);
                context.startActivity(intent);
            }
        } else {
            if (data.getJoinState() != 2) {
                // In this branch the class id comes from the reply, not from the constructor.
                ProjectClassInfoActivity.start(context, data.getClassId());
            } else {
                ProjectClassActivity.start(context, data.getClassId(), data.getName());
            }
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MessageUtils.dismissLoading();
        MessageUtils.showToast(strMsg);
    }
}
