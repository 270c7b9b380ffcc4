package app.live.dialog;

import com.sylefen.manager_dhcx.R;

import org.json.JSONObject;

import app.http.callbacks.JsonResponseCallback;
import app.util.MessageUtils;

/**
 * Result handler of the ban request ({@link AnchorInfoDialog#banUser}): on success the button
 * offers the unban, the user state becomes 2 (banned) and the dialog closes.
 */
public class UnbanCallback extends JsonResponseCallback {
    public final AnchorInfoDialog dialog;

    public UnbanCallback(AnchorInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        dialog.checkInfoButton.setText(dialog.getDialogContext().getString(R.string.live_user_banned_dialog_001));
        dialog.checkInfoButton.setBackgroundResource(R.drawable.dra_v2_base_grey_border_bg);
        // State 2 is what ToggleBanClickListener reads when it decides to unban.
        dialog.getUser().setState(2);
        dialog.dismiss();
    }

    @Override
    public void showNetworkError(int errorType, String errorMsg) {
        super.showNetworkError(errorType, errorMsg);
        MessageUtils.showToast(errorMsg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Hides the loading indicator whatever the outcome.
        MessageUtils.dismissLoading();
    }
}
