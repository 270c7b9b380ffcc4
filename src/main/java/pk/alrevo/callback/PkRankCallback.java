/*
 * Ranking request callback that does no parsing itself. The raw response string goes to
 * showMyRankFor on success, and the failure message goes to showMyRankOf.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKRankActivity;

import app.http.callbacks.HttpCallback;

public class PkRankCallback extends HttpCallback {
    public final PKRankActivity activity;

    public PkRankCallback(PKRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String rankInfo, int status, String message) {
        PKRankActivity.showMyRankFor(this.activity, rankInfo);
    }

    @Override
    public void onFailure(int status, String message) {
        PKRankActivity.showMyRankOf(this.activity, message);
    }
}
