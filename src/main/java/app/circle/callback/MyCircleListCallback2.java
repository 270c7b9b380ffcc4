/*
 * Fills the circle picker on the vote posting screen from a JSON array reply. The array is turned
 * back into a string and parsed with Gson into circle objects, which go to the picker together
 * with the activity's group id. Failure closes the loading indicator and shows the message.
 */
package app.circle.callback;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import java.util.List;

import org.json.JSONArray;

public class MyCircleListCallback2 extends JsonResponseCallback {

    private final PostVoteActivity activity;

    public MyCircleListCallback2(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArrayResult(JSONArray jsonArray) {
        MessageUtils.dismissLoading();

        List list = GsonUtils.fromJsonArray(jsonArray.toString(), MyCircleVo[].class);

        PostVoteActivity.getCirclePicker(activity).addCircles(list, PostVoteActivity.getGroupId(activity));
    }

    @Override
    public void onFailure(int code, String message) {
        MessageUtils.dismissLoading();

        PostVoteActivity.showErrorBridge(activity, message);
    }
}
