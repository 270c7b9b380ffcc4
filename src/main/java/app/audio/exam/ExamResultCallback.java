/*
 * Polls for an exam result. The last entry of the returned list is shown only once its state is 2.
 * An empty or null list, any other state, or a failure calls loadExamResult again, and a failure
 * also shows its message.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamResultVo;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

public class ExamResultCallback extends HttpCallback {
    public final ExamResultActivity activity;

    public ExamResultCallback(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int count, String message) {
        List<ExamResultVo> resultList = GsonUtils.fromJsonArray(response, ExamResultVo[].class);
        if (resultList == null || resultList.isEmpty()) {
            activity.loadExamResult();
            return;
        }
        // 取出最后一条结果
        ExamResultVo vo = resultList.get(resultList.size() - 1);
        // Only state 2 ends the polling, by dismissing the loading indicator and storing the
        // result before showing it.
        if (vo.getState() == 2) {
            MessageUtils.dismissLoading();
            ExamResultActivity.setExamResult(activity, vo);
            ExamResultActivity.showExamResult(activity, vo);
        } else {
            activity.loadExamResult();
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        // 显示异常信息
        ExamResultActivity.showResultError(activity, message);
        activity.loadExamResult();
    }
}
