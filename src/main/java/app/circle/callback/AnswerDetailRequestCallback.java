/*
 * Handles the response for an answer's detail. It parses the body into a DiscussAnswerVo, stores
 * it on the activity and renders the answer views. It then either requests the first comments or,
 * when commenting is disabled, empties the comment list. On failure it dismisses the progress
 * dialog and shows the error message.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussAnswerVo;

/**
 * 动态详情的请求动态信息
 */
public class AnswerDetailRequestCallback extends HttpCallback {
  public final AnswerDetailActivity activity;

  public AnswerDetailRequestCallback(AnswerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int errCode, String errMsg) {
    // parse topic
    DiscussAnswerVo answer = GsonUtils.fromJsonOrEmpty(response, DiscussAnswerVo.class);
    // The answer must be stored before renderAnswerView and before getAnswerVo is read below,
    // because both work from the activity's copy.
    AnswerDetailActivity.setAnswer(activity, answer);
    //设置各种布局
    AnswerDetailActivity.renderAnswerView(activity);
    //如果该贴禁止评论
    if (AnswerDetailActivity.getAnswerVo(activity).getUnableComment() == 1) {
      // A getUnableComment() value of 1 means commenting is disabled; any other value goes on to
      // load comments. Only this branch dismisses the progress dialog in this callback.
      activity.dismissProgressDialog();
      //清除回帖数据
      AnswerDetailActivity.getCommentList(activity).clear();
      //刷新评论列表
      AnswerDetailActivity.getAnswerAdapter(activity).notifyDataSetChanged();
      //显示空
      AnswerDetailActivity.getListView(activity).updateEmptyView();
    } else {
      // Comments are requested only after the answer has been rendered, using the same at-user
      // text and image layout as the refresh listener.
      AnswerDetailActivity.loadCommentPage(activity, AnswerDetailActivity.getAtUserText(activity), AnswerDetailActivity.getImageContentLayout(activity));
    }
  }

  @Override
  public void onFailure(int errCode, String errMsg) {
    activity.dismissProgressDialog();
    AnswerDetailActivity.showLoadErrorToast(activity, errMsg);
  }
}
