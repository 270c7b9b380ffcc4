/*
 * Handles the favorite request for a topic. On success it shows a toast, marks the loaded topic as
 * favorited, and sets the collect icon from that flag. On failure it shows the error message.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

/**
 * 收藏话题的回调
 */
public class CircleTopicFavoriteCallback2 extends HttpCallback {
  public final CircleTopicInfoActivity activity;

  public CircleTopicFavoriteCallback2(CircleTopicInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int errCode, String errMsg) {
    // The success toast uses the errMsg argument as its text.
    CircleTopicInfoActivity.showFavoriteSuccessToast(activity, errMsg);
    if (CircleTopicInfoActivity.getTopic(activity) != null) {
      CircleTopicInfoActivity.getTopic(activity).setDoYouFavorite(true);
    }
    // The icon state is read back from the topic, so if no topic is loaded the icon stays
    // unselected even after a successful request.
    CircleTopicInfoActivity.getCollectIcon(activity).setSelected(CircleTopicInfoActivity.getTopic(activity) != null && CircleTopicInfoActivity.getTopic(activity).isDoYouFavorite());
  }

  @Override
  public void onFailure(int errCode, String errMsg) {
    CircleTopicInfoActivity.showFavoriteErrorToast(activity, errMsg);
  }
}
