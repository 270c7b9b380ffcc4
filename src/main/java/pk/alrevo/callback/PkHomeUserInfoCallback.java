/*
 * Second step of a chained request started by PkUserInfoRequestCallback; it reaches the activity
 * through that parent. It hides the progress dialog, and if the parsed user info is present it
 * stores it in the index info and rebinds the season info. Success and failure both end by showing
 * the home page.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkUserInfoVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class PkHomeUserInfoCallback extends HttpCallback {
    public final PkUserInfoRequestCallback parent;

    public PkHomeUserInfoCallback(PkUserInfoRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response, int status, String message) {
        parent.activity.dismissProgressDialog();

        PkUserInfoVo data = GsonUtils.fromJson(response, PkUserInfoVo.class);
        // The index info and the parsed data must both be non-null. Otherwise the store and rebind
        // are skipped, but the home page is still shown below.
        if (PKHomeActivity.getIndexInfo(parent.activity) != null && data != null) {
            PKHomeActivity.getIndexInfo(parent.activity).setUserInfo(data);
            PKHomeActivity.bindSeasonInfo(parent.activity, true);
        }
        PKHomeActivity.showHomePage(parent.activity);
    }

    @Override
    public void onFailure(int status, String message) {
        parent.activity.dismissProgressDialog();
        PKHomeActivity.showNoticeToast(parent.activity, message);
        PKHomeActivity.showHomePage(parent.activity);
    }
}
