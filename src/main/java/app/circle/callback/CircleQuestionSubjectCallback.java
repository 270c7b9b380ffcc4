/*
 * Handles each page of answers for the question screen. Page 1 replaces the list and later pages
 * append to it, and the page's size decides whether the list may load more. On failure it rolls
 * back the page index that the list listener advanced, so a retry asks for the same page. Both
 * paths end with the activity's answer refresh.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

/**
 * 加载答案回调
 * 
 */
public class CircleQuestionSubjectCallback extends HttpCallback {

    public final CircleQuestionInfoActivity activity;

    public CircleQuestionSubjectCallback(CircleQuestionInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int errCode, String errMsg) {
        // Clearing only on page 1 lets a refresh replace the old answers while load-more keeps
        // them.
        if (CircleQuestionInfoActivity.getPageIndex(activity) == 1) {
            CircleQuestionInfoActivity.getAnswers(activity).clear();// 清空
        }
        List answers = GsonUtils.fromJsonArray(t, DiscussSubject2MiniVo[].class);// JSON解析
        // A full page is taken to mean more may exist: with a page size of 10, a reply of 10 keeps
        // load-more on and a reply of 7 turns it off.
        CircleQuestionInfoActivity.getListView(activity).setLoadMoreAble(answers.size() >= CircleQuestionInfoActivity.getPageSize(activity));
        CircleQuestionInfoActivity.getAnswers(activity).addAll(answers);// 添加更多
        CircleQuestionInfoActivity.getAdapter(activity).notifyDataSetChanged();// 刷新
        CircleQuestionInfoActivity.getAnswerNumText(activity).setText(activity.getString(R.string.circle_content_list_adapter_002, errCode));// 答案数量
        CircleQuestionInfoActivity.callRefreshAnswers(activity);// 刷新答案
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // Page 1 is never decremented, so the index stays at least 1: a failure on page 3 returns
        // it to 2, and a failure on page 1 leaves it at 1.
        if (CircleQuestionInfoActivity.getPageIndex(activity) > 1) {
            CircleQuestionInfoActivity.previousPageIndex(activity);// 回退页码
        }
        CircleQuestionInfoActivity.callRefreshAnswers(activity);// 刷新答案
        CircleQuestionInfoActivity.showToast(activity, errMsg);// 显示信息
    }

}
