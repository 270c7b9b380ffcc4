/*
 * Loads the resource data for LivePlayActivity. On success it closes the progress dialog, parses
 * the JSON object into a LiveResourceVo, stores it on the activity, then initialises and shows it.
 * A network error closes the dialog and shows the message.
 */
package app.live.callback;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveResourceVo;

import org.json.JSONObject;

public class LivePlayResourceCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public LivePlayResourceCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessObject(JSONObject rspObj) {
        super.onSuccessObject(rspObj);
        activity.dismissProgressDialog();
        // The resource is stored first because the init and show calls that follow use the
        // activity's stored resource.
        LivePlayActivity.setResource(activity, GsonUtils.fromJson2(rspObj.toString(), LiveResourceVo.class));
        LivePlayActivity.callInitResource(activity);
        LivePlayActivity.callShowResource(activity);
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        activity.dismissProgressDialog();
        LivePlayActivity.callShowResourceError(activity, errMsg);
    }
}
