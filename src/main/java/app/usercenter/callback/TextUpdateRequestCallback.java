/*
 * Handles the save request started by TextUpdateActivity. On success it shows a notice and returns
 * the saved text to the caller. On failure it keeps the screen open and shows the error.
 */
package app.usercenter.callback;

import android.content.Intent;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.TextUpdateActivity;

public class TextUpdateRequestCallback extends HttpCallback {

    private final TextUpdateActivity activity;
    /**
     * The text as submitted, kept so it can be returned once the server accepts it.
     */
    private final String text;

    public TextUpdateRequestCallback(TextUpdateActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onSuccess(String responseBody, int totalElements, String path) {
        this.activity.dismissProgressDialog();
        TextUpdateActivity.showNoticeMessage(this.activity,
                this.activity.getString(R.string.text_update_activity_006));

        Intent intent = new Intent();
        // The caller reads the saved text from the TEXT extra together with RESULT_OK.
        intent.putExtra("TEXT", this.text);
        this.activity.setResult(TextUpdateActivity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.dismissProgressDialog();
        TextUpdateActivity.showWarningMessage(this.activity, errorMessage);
    }

}
