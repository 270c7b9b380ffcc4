/*
 * Loads the category list for the encyclopedia screen. On success the JSON array is parsed into
 * class objects, stored on the activity and shown. On failure the server message is displayed.
 * Both paths dismiss the progress dialog first.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussClassMiniVo;

public class EncyclopediasLoadCallback extends HttpCallback {

    public final EncyclopediasActivity activity;

    public EncyclopediasLoadCallback(EncyclopediasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int totalNum, String extraData) {
        activity.dismissProgressDialog();
        // ClassItemClickListener later indexes this stored list by picker position.
        EncyclopediasActivity.setClasses(activity,
                GsonUtils.fromJsonArray(t, DiscussClassMiniVo[].class));
        EncyclopediasActivity.triggerShowClasses(activity);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.dismissProgressDialog();
        EncyclopediasActivity.showMessage(activity, strMsg);
    }

}
