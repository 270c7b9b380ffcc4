/*
 * Polls viewer counts. A successful reply is parsed into total and current counts and passed to
 * onLiveUpdate, and both success and failure schedule the next refresh.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.bean.WatchCountVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import org.json.JSONObject;

public class WatchCountCallback extends JsonResponseCallback {
    public final LiveBaseActivity owner;

    public WatchCountCallback(final LiveBaseActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        super.onSuccess(result);
        final WatchCountVo watchCounter = GsonUtils.fromJson(result.toString(), WatchCountVo.class);
        this.owner.onLiveUpdate(watchCounter.getTotalCount(), watchCounter.getCurrentCount());
        LiveBaseActivity.callScheduleRefresh(this.owner);
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        // Rescheduling on failure too keeps the polling going after a failed request.
        LiveBaseActivity.callScheduleRefresh(this.owner);
    }
}
