/*
 * Handles the reply that lists the users who liked the topic. Success parses the result as an
 * AwesomeUserVo array and binds it to the screen. Failure hides the liked-users layout and shows
 * the error.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.AwesomeUserVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class TopicInfoAwesomeCallback extends HttpCallback {
    public final CircleTopicInfoActivity activity;

    @Override
    public void onFailure(final int code, final String msg) {
        // Hiding the layout means the user row is never shown without loaded data.
        CircleTopicInfoActivity.getUpUserLayout(this.activity).setVisibility(View.GONE);
        CircleTopicInfoActivity.showAwesomeError(this.activity, msg);
    }

    @Override
    public void onSuccess(final String result, final int total, final String msg) {
        CircleTopicInfoActivity.bindAwesomeUsers(this.activity, GsonUtils.fromJsonArray(result, AwesomeUserVo[].class));
    }

    public TopicInfoAwesomeCallback(final CircleTopicInfoActivity activity) {
        this.activity = activity;
    }
}
