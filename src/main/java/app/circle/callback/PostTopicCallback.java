/*
 * Handles the result of publishing a topic. Success dismisses the progress dialog, clears the
 * stored session, records the posted content and the current time in ActionThrottle, posts a
 * SendEvent on the default EventBus, shows a toast and closes the screen. Failure dismisses the
 * dialog and shows the server message, leaving the screen open.
 */
package app.circle.callback;

import app.circle.picker.ActionThrottle;
import app.circle.picker.SessionStore;
import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.ImgUrlVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;

public class PostTopicCallback extends HttpCallback {

    public final PostTopicActivity activity;
    public final ImgUrlVo vo;

    public PostTopicCallback(PostTopicActivity activity, ImgUrlVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onSuccess(String t, int totalNum, String extraData) {
        activity.dismissProgressDialog();
        SessionStore.clearSession();
        // The time is taken in epoch milliseconds at the moment the reply arrives.
        ActionThrottle.recordTertiary(vo.getContent(), new DateTime().getMillis());
        EventBus.getDefault().post(new SendEvent(true));
        PostTopicActivity.showNoticeToast(activity,
                activity.getString(R.string.post_topic_activity_005));
        activity.finish();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.dismissProgressDialog();
        PostTopicActivity.showHintToast(activity, strMsg);
    }

}
