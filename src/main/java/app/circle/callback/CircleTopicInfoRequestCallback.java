/*
 * Loads a topic's detail. It parses the body into a TopicVo, stores it on the activity, binds the
 * attached courses and the topic, then triggers the "more" update and the loading of likers. On
 * failure it passes the message to loadTopicDetail and closes the screen. Both paths clear the
 * submitting state.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

/**
 * 加载动态内容
 */
public class CircleTopicInfoRequestCallback extends HttpCallback {
  public final CircleTopicInfoActivity activity;

  public CircleTopicInfoRequestCallback(CircleTopicInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int errCode, String errMsg) {
    // parse topic
    TopicVo t = GsonUtils.fromJson2(response, TopicVo.class);
    // bindAttachCourses gets t directly, while bindTopic reads the topic back through getTopic, so
    // it runs only after this assignment.
    activity.topic = t;
    // bind topic
    CircleTopicInfoActivity.bindAttachCourses(activity, t);
    CircleTopicInfoActivity.bindTopic(activity, CircleTopicInfoActivity.getTopic(activity));
    CircleTopicInfoActivity.invokeUpdateTopicMore(activity);
    //通知加载点赞人信息
    CircleTopicInfoActivity.invokeLoadAwesomeUsers(activity);

    // dismiss loading view
    if (CircleTopicInfoActivity.isSubmitting(activity)) {
      MessageUtils.dismissLoading();
      CircleTopicInfoActivity.setSubmitting(activity, false);
    }
  }

  @Override
  public void onFailure(int errCode, String errMsg) {
    // Failure always closes the activity, after the message has been handed on and the loading
    // state cleared.
    CircleTopicInfoActivity.loadTopicDetail(activity, errMsg);
    if (CircleTopicInfoActivity.isSubmitting(activity)) {
      MessageUtils.dismissLoading();
      CircleTopicInfoActivity.setSubmitting(activity, false);
    }
    activity.finish();
  }
}
