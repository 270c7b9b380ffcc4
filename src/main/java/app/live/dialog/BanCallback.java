package app.live.dialog;

import com.sylefen.manager_dhcx.R;

import org.json.JSONObject;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.ViewColorUtils;
import app.util.MessageUtils;

/**
 * Result handler of the unban request ({@link AnchorInfoDialog#unbanUser}): on success the button
 * offers the ban again, the user state becomes 1 and the dialog closes.
 */
public class BanCallback extends JsonResponseCallback {
    public final AnchorInfoDialog dialog;

    public BanCallback(AnchorInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        dialog.checkInfoButton.setText(dialog.getDialogContext().getString(R.string.live_user_banned_dialog_002));
        dialog.checkInfoButton.setBackgroundResource(R.drawable.dra_v2_basic_btn_square_round);
        ViewColorUtils.setDefaultFillColor(dialog.checkInfoButton);
        // Keeps the state in step with the button text so the next toggle takes the right branch.
        dialog.getUser().setState(1);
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
        // Runs on success and on failure, so the loading indicator never stays on screen.
        MessageUtils.dismissLoading();
    }
}
