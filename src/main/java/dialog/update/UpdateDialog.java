/*
 * Shows an update prompt with version and content texts and reports button clicks to a Callback2.
 * onCreate fills the texts and attaches a CancelClickListener and one shared ConfirmClickListener,
 * which reach the callback through getListener. setAutoHideCancel must be called before creation,
 * because its flag is read only in onCreate.
 */
package dialog.update;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;

import app.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog<UpdateDialog> {

	public String versionText;
	public String contentText;
	public Callback2 listener;
	/**
	 * When true, onCreate hides the mLayoutButtons container and shows mTvSureBig instead.
	 */
	public boolean autoHideCancel = false;

	public UpdateDialog(Context context, String version, String content, Callback2 listener) {
		super(context);
		this.versionText = version;
		this.contentText = content;
		this.listener = listener;
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public UpdateDialog setAutoHideCancel() {
		autoHideCancel = true;
		return this;
	}

	/**
	 * The listener may be null; both click listeners check for null before calling it.
	 */
	public static Callback2 getListener(UpdateDialog dialog) {
		return dialog.listener;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_dialog);
		TextView mTvVersion = findView(R.id.mTvVersion);
		TextView mTvContent = findView(R.id.mTvContent);
		ColorTextView mTvCancel = findView(R.id.mTvCancel);
		ColorTextView mTvSureSmall = findView(R.id.mTvSureSmall);
		ColorTextView mTvSureBig = findView(R.id.mTvSureBig);
		mTvVersion.setText(versionText);
		mTvContent.setText(contentText);

		if (autoHideCancel) {
			findViewById(R.id.mLayoutButtons).setVisibility(View.GONE);
			mTvSureBig.setVisibility(View.VISIBLE);
		}
		mTvCancel.setOnClickListener(new CancelClickListener(this));
		// One instance serves both confirm buttons, so either one leads to the same onConfirm
		// call.
		View.OnClickListener confirmListener = new ConfirmClickListener(this);
		mTvSureSmall.setOnClickListener(confirmListener);
		mTvSureBig.setOnClickListener(confirmListener);
	}


	public interface Callback2 {
		void onCancel();
		void onConfirm();
	}
}
