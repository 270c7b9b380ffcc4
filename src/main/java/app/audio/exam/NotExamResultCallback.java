/*
 * Shows how many users finished the exam, taken from the last result entry, or 0 when the list is
 * empty; a failure shows an error.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamResultVo;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class NotExamResultCallback extends HttpCallback {
    public final NotExamAnalysisActivity activity;

    public NotExamResultCallback(NotExamAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int count, String message) {
        List<ExamResultVo> result = GsonUtils.fromJsonArray(response, ExamResultVo[].class);
        // 参与人数
        if (result.isEmpty()) {
            NotExamAnalysisActivity.getCountText(activity).setText("0");
        } else {
            ExamResultVo vo = result.get(result.size() - 1);
            // Joining with an empty string passes text to setText; an int on its own would be read
            // as a string resource id.
            NotExamAnalysisActivity.getCountText(activity).setText("" + vo.getFinishedUserCount());
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        NotExamAnalysisActivity.showError(activity, message);
    }
}
