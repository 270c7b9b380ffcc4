/*
 * Loads live details for LiveShowActivity. The JSON object is parsed into a LiveDetailVo, stored
 * on the activity and then applied. A network error closes the progress dialog, shows the message
 * and finishes the activity.
 */
package app.live.callback;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

import org.json.JSONObject;

public class LiveShowInfoCallback extends JsonResponseCallback {
    public final LiveShowActivity activity;

    public LiveShowInfoCallback(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessObject(JSONObject rspObj) {
        super.onSuccessObject(rspObj);
        // The detail is stored before callApplyLiveDetail runs, so that step sees the new value.
        LiveShowActivity.setLiveDetail(activity, GsonUtils.fromJson2(rspObj.toString(),
                LiveDetailVo.class));
        LiveShowActivity.callApplyLiveDetail(activity);
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        activity.dismissProgressDialog();
        LiveShowActivity.callShowStateFailure(activity, errMsg);
        activity.finish();
    }
}
