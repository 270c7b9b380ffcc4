/*
 * First step of loading an exam from the vote detail screen. The response is parsed into an
 * authorization object whose ticket is used to request the topic's exam paper, and
 * ExamQuestionLoadCallback handles that second response. A failed parse shows an exam error; a
 * failed request shows the auth error and clears loading.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamAuthVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;

/**
 * 考试授权获取回调 - 授权成功后加载试题（一级）
 */
public class ExamAuthCallback extends HttpCallback {
    public final CircleVoteInfoActivity activity;

    public ExamAuthCallback(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int resultCode, String fullResult) {
        // 隐藏加载
        activity.hideLoading();
        // The paper request that follows passes the topic id, the value 1 and the ticket. It wraps
        // this callback in ExamQuestionLoadCallback so the second step reaches the same activity.
        ExamAuthVo authVo = GsonUtils.fromJson2(jsonStr, ExamAuthVo.class);
        // A null parse result stops the chain here, before any paper request is made.
        if (authVo == null) {
            CircleVoteInfoActivity.showExamError(activity, activity.getString(R.string.circle_vote_info_activity_014));
            return;
        }

        // 根据ticket调用试卷接口
        ApiClient.loadExamPaper(CircleVoteInfoActivity.getTopic(activity).getObjId(), 1,
                authVo.getTicket(), new ExamQuestionLoadCallback(this));
    }

    @Override
    public void onFailure(int errorCode, String error) {
        CircleVoteInfoActivity.showAuthFailure(activity, error);
        // On failure the indicator is hidden and the flag cleared only when the loading flag is
        // set.
        if (CircleVoteInfoActivity.isLoading(activity)) {
            activity.hideLoading();
            CircleVoteInfoActivity.setLoading(activity, false);
        }
    }
}
