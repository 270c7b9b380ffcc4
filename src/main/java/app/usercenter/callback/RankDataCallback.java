/*
 * Handles the department list reply for the rank screen. On success it parses the departments into
 * the activity, selects the first one when any were returned, and builds the tabs. On failure it
 * shows the message and still builds the tabs. Both paths dismiss the progress dialog first.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.DeptHierarchyVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class RankDataCallback extends HttpCallback {

    public final RankActivity activity;

    public RankDataCallback(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int sr, String subMessage) {
        activity.dismissProgressDialog();
        RankActivity.setDepartments(activity, GsonUtils.fromJsonArray(data, DeptHierarchyVo[].class));
        // When the list is empty, no selection index is set, so the selection keeps whatever value
        // it already had.
        if (!RankActivity.getDepartments(activity).isEmpty()) {
            RankActivity.setSelectedIndex(activity, 0);
        }
        RankActivity.setupTabsFor(activity);
    }

    @Override
    public void onFailure(int state, String message) {
        activity.dismissProgressDialog();
        RankActivity.showToast(activity, message);
        RankActivity.setupTabsFor(activity);
    }
}
