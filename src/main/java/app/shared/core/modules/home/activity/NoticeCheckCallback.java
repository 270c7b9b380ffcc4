/*
 * Handles the answer of the request made before the home notices load. Both outcomes call
 * HomeActivity.triggerLoadNotices, so the notices always load.
 */
package app.shared.core.modules.home.activity;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

/**
 * Answer of the check that runs before the home notices when the switch is on; whatever it says,
 * the notices load next (a failure is shown first).
 */
public class NoticeCheckCallback extends HttpCallback {
    /**
     * The activity whose static helpers are called with it.
     */
    public final HomeActivity activity;

    public NoticeCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The response body is not read; only the fact of success matters here.
     */
    @Override
    public void onSuccess(String result, int total, String msg) {
        HomeActivity.triggerLoadNotices(activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        // The failure message is shown first, then the notices load as on success.
        HomeActivity.showNotice(activity, msg);
        HomeActivity.triggerLoadNotices(activity);
    }
}
