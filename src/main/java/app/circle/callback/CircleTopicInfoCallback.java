/*
 * On success it posts SendEvent(true) on the default EventBus, closes the activity and dismisses
 * the loading indicator. On failure it shows the message and dismisses the loading indicator, and
 * the activity stays open.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;
import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import de.greenrobot.event.EventBus;

/**
 * 请求成功后发送事件并关闭页面的回调
 */
public class CircleTopicInfoCallback extends HttpCallback {
  public final CircleTopicInfoActivity activity;
  public final String topicId;

  public CircleTopicInfoCallback(CircleTopicInfoActivity activity, String topicId) {
    this.activity = activity;
    this.topicId = topicId;
  }

  @Override
  public void onSuccess(String response, int errCode, String errMsg) {
    // The event is posted before finish(), and the loading indicator is dismissed last in both
    // branches.
    EventBus.getDefault().post(new SendEvent(true));
    activity.finish();
    MessageUtils.dismissLoading();
  }

  @Override
  public void onFailure(int errCode, String errMsg) {
    CircleTopicInfoActivity.showMessage(activity, errMsg);
    MessageUtils.dismissLoading();
  }
}
