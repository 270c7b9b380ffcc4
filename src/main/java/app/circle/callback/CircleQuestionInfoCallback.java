/*
 * Handles a response whose success marks the shown question as no longer favorited. It shows an
 * info message, clears the question's favorite flag, then refreshes the collection button.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

import app.http.callbacks.HttpCallback;

public class CircleQuestionInfoCallback extends HttpCallback {

    public final CircleQuestionInfoActivity activity;

    public CircleQuestionInfoCallback(CircleQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        CircleQuestionInfoActivity.showInfo(activity, activity.getString(R.string.circle_question_info_activity_003));
        // The flag is cleared before the button refresh is called.
        CircleQuestionInfoActivity.getQuestion(activity).setDoYouFavorite(false);
        CircleQuestionInfoActivity.callUpdateCollectionButton(activity);
    }

    @Override
    public void onFailure(int errorCode, String error) {
        // On failure the favorite flag and the button stay as they were, and the error is shown in
        // an alert.
        CircleQuestionInfoActivity.showAlert(activity, error);
    }
}
