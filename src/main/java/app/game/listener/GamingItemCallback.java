/*
 * After the answer request succeeds, grades the given answers against the activity's exam
 * questions. On failure it shows the error and cancels the loading dialog if one exists.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GamingActivity;

import java.util.List;

public class GamingItemCallback extends HttpCallback {

    public final GamingActivity activity;
    /**
     * A raw list of answers, passed to gradeAnswers unchanged.
     */
    public final List items;

    public GamingItemCallback(GamingActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {
        activity.gradeAnswers(activity.examQuestions, items);
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        GamingActivity.showError(activity, errorMessage);
        if (null != activity.loadingDialog) {
            activity.loadingDialog.cancel();
        }
    }

}
