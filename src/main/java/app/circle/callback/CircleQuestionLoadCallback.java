/*
 * Receives the question detail reply, parses the JSON into the activity's question and binds it to
 * the screen. Depending on loadMore it then either ends the loading state or chains into loading
 * the answers, whose own callback finishes the sequence.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussQuestionVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

/**
 * 加载问题详情回调
 * 
 */
public class CircleQuestionLoadCallback extends HttpCallback {

    /**
     * True means only the question is refreshed and loading ends here; false means the answer list
     * is fetched next.
     */
    public final boolean loadMore;
    public final CircleQuestionInfoActivity activity;

    public CircleQuestionLoadCallback(CircleQuestionInfoActivity activity, boolean loadMore) {
        super();
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(String t, int errCode, String errMsg) {
        CircleQuestionInfoActivity.setQuestion(activity, GsonUtils.fromJsonOrEmpty(t, DiscussQuestionVo.class));
        CircleQuestionInfoActivity.callBindQuestion(activity);// 绑定问题
        if (loadMore) {
            activity.dismissLoading();// 取消加载
        } else {
            CircleQuestionInfoActivity.callLoadAnswers(activity);// 加载答案
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // Loading is dismissed here because no answer request follows a failed question load.
        activity.dismissLoading();// 取消加载
        CircleQuestionInfoActivity.showMessage(activity, errMsg);// 显示信息
    }

}
