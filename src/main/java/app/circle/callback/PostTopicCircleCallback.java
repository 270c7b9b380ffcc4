/*
 * Processes the circle list response on the topic posting screen. It picks the current circle id,
 * preferring SessionStore.getToken() over the activity's group id. It then shows or hides the @
 * layout according to that circle's publish type. Finally it hands the list and id to the circle
 * selector.
 */
package app.circle.callback;

import android.text.TextUtils;
import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.circle.picker.SessionStore;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import java.util.List;

/**
 * Callback for loading circle list from PostTopicActivity.
 */
public class PostTopicCircleCallback extends HttpCallback {

    public final PostTopicActivity activity;

    public PostTopicCircleCallback(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int responseCode, String msg) {
        activity.dismissProgressDialog();
        List<MyCircleVo> circles = GsonUtils.fromJsonArray(result, MyCircleVo[].class);
        // The SessionStore.getToken() value is used as the circle id; the activity's group id
        // applies only when that value is null or empty.
        String circleId = SessionStore.getToken();
        if (TextUtils.isEmpty(circleId)) {
            circleId = PostTopicActivity.getGroupId(activity);
        }

        // With no id from either source, the @ layout keeps its current visibility and only the
        // selector is filled.
        if (!TextUtils.isEmpty(circleId)) {
            for (MyCircleVo c : circles) {
                if (!circleId.equals(c.getGroupId()))
                    continue;
                // Publish types "OPB01" and "OPV02" show the layout and any other type hides it;
                // getPublishType must be non-null for the matched circle.
                if (!c.getPublishType().equals("OPB01") && !c.getPublishType().equals("OPV02")) {
                    PostTopicActivity.getAtLayout(activity).setVisibility(View.GONE);
                } else {
                    PostTopicActivity.getAtLayout(activity).setVisibility(View.VISIBLE);
                }
                // Stops at the first circle whose group id matches; later circles with the same id
                // are not checked.
                break;
            }
        }

        // circleId may still be empty here when neither source had a value.
        PostTopicActivity.getCircleSelector(activity).addCircles(circles, circleId);
    }

    @Override
    public void onFailure(int resultCode, String msg) {
        activity.dismissProgressDialog();
        PostTopicActivity.showErrorToast(activity, msg);
    }
}
