/*
 * Receives the user's balance for RewardDialog. On success it stores the parsed result, with 0 as
 * the fallback, in maxMoney and calls refresh. On failure it shows the message and cancels the
 * dialog.
 */
package circle.dialog;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;

public class RewardCallback extends HttpCallback {
    public final RewardDialog dialog;

    public RewardCallback(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result, int callbackIndex, String actionJson) {
        dialog.maxMoney = CommonUtils.parseIntOrDefault(result, 0);
        dialog.refresh();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        dialog.showMessage(strMsg);
        dialog.cancel();
    }
}
