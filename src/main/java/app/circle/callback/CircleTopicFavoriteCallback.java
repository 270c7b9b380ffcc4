/*
 * Handles the response to a favorite request on a topic. Success shows the server message, marks
 * the loaded topic as not favorited and syncs the collect icon; failure shows the message.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import app.http.callbacks.HttpCallback;

/**
 * Callback for cancelling a topic favorite.
 */
public class CircleTopicFavoriteCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;

    public CircleTopicFavoriteCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int responseCode, String msg) {
        CircleTopicInfoActivity.showFavoriteMessage(activity, msg);
        if (CircleTopicInfoActivity.getTopic(activity) != null) {
            CircleTopicInfoActivity.getTopic(activity).setDoYouFavorite(false);
        }
        // The icon state is read back from the topic and stays unselected when no topic is loaded,
        // so after success it is always unselected.
        CircleTopicInfoActivity.getCollectIcon(activity).setSelected(
                CircleTopicInfoActivity.getTopic(activity) != null
                        && CircleTopicInfoActivity.getTopic(activity).isDoYouFavorite());
    }

    @Override
    public void onFailure(int responseCode, String msg) {
        CircleTopicInfoActivity.showFavoriteFailure(activity, msg);
    }
}
