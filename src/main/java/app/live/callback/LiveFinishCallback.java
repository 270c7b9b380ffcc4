/*
 * Handles the reply to ending a live. On success it shows a finish tip, closes the progress dialog
 * and, when the reply has content, opens the end screen with the parsed result. On failure it
 * closes the dialog and shows the error; both paths finish the play activity.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveEndActivity;
import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveFinishResultVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import org.json.JSONObject;

public class LiveFinishCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public LiveFinishCallback(final LivePlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        super.onSuccess(result);
        LivePlayActivity.showFinishTip(this.activity, this.activity.getString(R.string.live_play_activity_018));
        this.activity.dismissProgressDialog();
        // A null or empty JSON object skips the end screen, so the activity closes without opening
        // it.
        if ((result != null) && (result.length() > 0)) {
            final LiveFinishResultVo finishResult = GsonUtils.fromJson(result.toString(),
                    LiveFinishResultVo.class);
            LiveEndActivity.start(LivePlayActivity.getActivityContext(this.activity), finishResult);
        }
        // Runs after LiveEndActivity.start so the end screen is started before this activity goes away.
        this.activity.finish();
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        this.activity.dismissProgressDialog();
        LivePlayActivity.showFinishError(this.activity, errorMessage);
        // Failure also finishes the activity, so the play screen closes whichever way the finish
        // request ends.
        this.activity.finish();
    }
}
