/*
 * Handles the pass-paper reply. Success calls refreshAfterPermission, stores the parsed paper on
 * the fragment and opens it if the fragment is still added; failure calls refreshAfterZan and
 * shows the error.
 */
package app.course.info;

import com.sylefen.saas_reconfiguration.modules.study_game.bean.PassPaperQuestionsVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

class PassPaperCallback extends HttpCallback {

    private final CourseInfoFragment course;

    protected PassPaperCallback(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onSuccess(String responseString, int errorCode, String errorMessage) {
        course.refreshAfterPermission();
        // The paper is stored before the isAdded check, so it is kept even when the fragment is
        // detached and nothing is opened.
        course.passPaper = GsonUtils.fromJson2(responseString, PassPaperQuestionsVo.class);
        if (!course.isAdded()) {
            return;
        }

        course.openPassPaper();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        course.refreshAfterZan();
        course.showPassPaperError(errorMessage);
    }
}
