/*
 * Reply handler for saving a text value in TextUpdateActivity. On success it shows message 006,
 * returns the saved text to the caller and finishes. On failure it only dismisses the dialog and
 * shows the error, which leaves the screen open for another try.
 */
package app.usercenter.callback;

import android.app.Activity;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.TextUpdateActivity;

import app.http.callbacks.HttpCallback;

public class TextUpdateRequestCallback2 extends HttpCallback {
	public final TextUpdateActivity activity;
	public final String text;

	public TextUpdateRequestCallback2(TextUpdateActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onSuccess(final String data, final int maxSize, String other) {
		activity.dismissProgressDialog();
		TextUpdateActivity.showErrorMessage(activity, activity.getString(R.string.text_update_activity_006));
		Intent intent = new Intent();
		// The caller reads the saved value from the "TEXT" extra. It is the text captured when the
		// request was made, not anything read from the reply data.
		intent.putExtra("TEXT", text);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onFailure(final int code, final String err) {
		activity.dismissProgressDialog();
		TextUpdateActivity.showInfoMessage(activity, err);
	}
}
