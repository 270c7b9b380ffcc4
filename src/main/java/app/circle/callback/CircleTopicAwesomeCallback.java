/*
 * Handles the like request on the topic detail screen. On success it shows a toast, selects the
 * like icon, shows the count taken from the response and marks the topic as liked. It then loads
 * the user's avatar into the likers row and keeps that row within its avatar limit. On failure it
 * shows the error message.
 */
package app.circle.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;
import app.ui.util.ImageLoader;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

/**
 * 点赞后请求的回调
 */
public class CircleTopicAwesomeCallback extends HttpCallback {
  public final CircleTopicInfoActivity activity;

  public CircleTopicAwesomeCallback(CircleTopicInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int errCode, String errMsg) {
    CircleTopicInfoActivity.showAwesomeSuccessToast(activity, activity.getString(R.string.circle_topic_info_activity_012));
    //更新点赞
    CircleTopicInfoActivity.getLikeIcon(activity).setSelected(true);
    // The response body is parsed as a plain integer like count: "12" becomes 12, while an empty
    // or non-numeric body makes Integer.parseInt throw NumberFormatException.
    CircleTopicInfoActivity.getLikeNumberText(activity).setText(CircleTopicInfoActivity.formatCount(activity, Integer.parseInt(response)));
    // The topic may not have loaded yet, so the liked flag is set only when it exists; the icon
    // and count above update either way.
    if (CircleTopicInfoActivity.getTopic(activity) != null) {
      CircleTopicInfoActivity.getTopic(activity).setDoYouAwesomed(true);
    }
    //设置头像
    ImageLoader.loadHeadImage(CircleTopicInfoActivity.getMyHeadImage(activity), UserPrefs.getAvatar(), UserPrefs.getGender());
    //更新点赞布局
    CircleTopicInfoActivity.getUpUserLayout(activity).setVisibility(View.VISIBLE);
    // Both the likers row and the user's own avatar are made visible, even if the row was hidden
    // because there were no likers before.
    CircleTopicInfoActivity.getMyHeadImage(activity).setVisibility(View.VISIBLE);
    // Once the row already holds the maximum number of avatars, the last one is hidden so that
    // adding the user's avatar keeps the count at the limit. Example: with a maximum of 5 and 5
    // avatars, the fifth is hidden.
    if (CircleTopicInfoActivity.getUpUserAvatars(activity).size() >= CircleTopicInfoActivity.getMaxAvatarCount(activity) && CircleTopicInfoActivity.getUpUserAvatars(activity).get(CircleTopicInfoActivity.getUpUserAvatars(activity).size() - 1) != null) {
      CircleTopicInfoActivity.getUpUserAvatars(activity).get(CircleTopicInfoActivity.getUpUserAvatars(activity).size() - 1).setVisibility(View.GONE);
    }
  }

  @Override
  public void onFailure(int errCode, String errMsg) {
    CircleTopicInfoActivity.showAwesomeErrorToast(activity, errMsg);
  }
}
