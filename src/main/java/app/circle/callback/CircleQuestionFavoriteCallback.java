/*
 * Handles the server reply to favoriting a question on the question detail screen. On success it
 * tells the user, marks the loaded question as favorited and redraws the favorite button; on
 * failure it shows the server's message.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

import app.http.callbacks.HttpCallback;

/**
 * 收藏回调
 * 
 */
public class CircleQuestionFavoriteCallback extends HttpCallback {

    public final CircleQuestionInfoActivity activity;

    public CircleQuestionFavoriteCallback(CircleQuestionInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int errCode, String errMsg) {
        CircleQuestionInfoActivity.showWarning(activity, activity.getString(R.string.circle_question_info_activity_011));// 收藏成功
        // Only the in-memory question changes here; no reload from the server is made.
        CircleQuestionInfoActivity.getQuestion(activity).setDoYouFavorite(true);
        CircleQuestionInfoActivity.callUpdateCollectionButton(activity);// 更新收藏按钮
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        CircleQuestionInfoActivity.showNotice(activity, errMsg);// 显示信息
    }

}
