/*
 * Handles the exam lookup started from the home page. The loading indicator is hidden, the reply
 * is parsed as a list of exam activities, and the first one is opened with the type this callback
 * was created with. Failures hide loading and show the error.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import app.audio.ExamUtils;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class ExamCallback extends HttpCallback {

    public final HomeFragment owner;
    public final int type;

    public ExamCallback(HomeFragment owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onSuccess(String content, int code, String url) {
        owner.hideExamLoading();
        List<ExamActivityBean> list = GsonUtils.fromJsonArray(content, ExamActivityBean[].class);
        // Only the first exam is used; an empty list hides the loader and opens nothing.
        if (!list.isEmpty()) {
            ExamActivityBean ex = list.get(0);
            ExamUtils.openExamOrResult(owner.getCourseListContext(), ex, type, true, false);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideExamLoadingAfterFailure();
        owner.showExamError(msg);
    }
}
