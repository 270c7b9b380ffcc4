/*
 * Handles the bind request's JSON reply. onSuccess shows the server's "result" message, and
 * onStringResult hands the entered number back to the calling screen and closes this one. onStart
 * and showNetworkError only defer to the parent class.
 */
package app.usercenter.callback;

import android.content.Intent;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.BingingPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneResultCallback extends JsonResponseCallback {

    private final BingingPhoneActivity activity;

    public BindPhoneResultCallback(final BingingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStringResult(final String t, final String result) {
        super.onStringResult(t, result);

        final Intent data = new Intent();
        // The number is read from the input field when the reply arrives and is returned under the
        // key "mobilephone".
        data.putExtra("mobilephone", BingingPhoneActivity.getPhoneInput(activity).getText().toString());

        // The result is set on the host activity, with the stored request code passed as the
        // result code.
        BingingPhoneActivity.getHostActivity(activity).setResult(BingingPhoneActivity.getRequestCode(activity), data);

        activity.finish();
    }

    @Override
    public void showNetworkError(final int errorNo, final String strMsg) {
        super.showNetworkError(errorNo, strMsg);
    }

    @Override
    public void onSuccess(final String result) {
        super.onSuccess(result);
        // If the reply has no "result" field, getString throws JSONException, which is printed and
        // swallowed, so no message is shown.
        try {
            final JSONObject jsonObj = GsonUtils.parseJsonObject(result);
            BingingPhoneActivity.showResultMessage(activity, jsonObj.getString("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
