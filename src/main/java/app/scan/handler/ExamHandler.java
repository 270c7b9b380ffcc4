/*
 * Handles the reply to an exam lookup started by a scan. On success it dismisses loading, parses
 * the result as a JSON array of ExamActivityBean and opens the first entry through
 * ExamUtils.openExamOrResult, using the exam type from the scanned params. On failure it passes
 * the message to showExamError.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.bean.OtherParams;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import app.audio.ExamUtils;

public class ExamHandler extends HttpCallback {

    public final ScanQRCodeActivity activity;
    public final OtherParams params;

    public ExamHandler(ScanQRCodeActivity activity, OtherParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(String result, int totalPage, String message) {
        activity.dismissLoading();
        List<ExamActivityBean> examActivityBeans = GsonUtils.fromJsonArray(result, ExamActivityBean[].class);
        // An empty array does nothing beyond dismissing loading: no screen opens and no message is
        // shown.
        if (!examActivityBeans.isEmpty()) {
            ExamActivityBean examActivityBean = examActivityBeans.get(0);
            // Only the first entry is used; any later entries in the array are ignored.
            ExamUtils.openExamOrResult(ScanQRCodeActivity.getExamContext(activity), examActivityBean, params.getExamType(), true, false);
        }
    }

    @Override
    public void onFailure(int resultCode, String message) {
        activity.dismissLoading();
        ScanQRCodeActivity.showExamError(activity, message);
    }
}
