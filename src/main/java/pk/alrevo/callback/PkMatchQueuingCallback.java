/*
 * Handles the reply to the queue-match request sent by PkMatchQueueTask, and reaches the activity
 * through that task. A reply that parses sets the page state to 3 and reports the match status
 * with the reply's token. A reply that does not parse, or a failed request, shows a match failure.
 * Nothing happens once the activity is finished.
 */
package pk.alrevo.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkMatchQueuingVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class PkMatchQueuingCallback extends HttpCallback {
    public final PkMatchQueueTask parent;

    public PkMatchQueuingCallback(PkMatchQueueTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response, int status, String message) {
        if (PKHomeActivity.isFinished(this.parent.activity)) {
            return;
        }

        PkMatchQueuingVo data = GsonUtils.fromJson(response, PkMatchQueuingVo.class);
        if (data != null) {
            // The page state is set to 3 before reportMatchStatus is called with the token.
            PKHomeActivity.setPageState(this.parent.activity, 3);
            PKHomeActivity.reportMatchStatus(this.parent.activity, data.getToken());
        } else {
            // Same string resource as in PkMatchInfoCallback, but with the suffix "_01" to mark
            // this parse failure.
            PKHomeActivity.showMatchFailure(this.parent.activity, this.parent.activity.getString(R.string
                    .pk_home_activity_030) + "_01");
        }
    }

    @Override
    public void onFailure(int status, String message) {
        if (PKHomeActivity.isFinished(this.parent.activity)) {
            return;
        }

        PKHomeActivity.showMatchFailure(this.parent.activity, message);
    }
}
