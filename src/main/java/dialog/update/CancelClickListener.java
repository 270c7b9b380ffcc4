package dialog.update;

import android.view.View;

/**
 * Handles the click event for the cancel button in the update dialog.
 */
public class CancelClickListener implements View.OnClickListener {

	public final UpdateDialog dialog;

	public CancelClickListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The dialog is cancelled before the listener runs, and only when dismiss-on-click is set.
	 */
	@Override
	public void onClick(View view) {
		if (dialog.shouldDismissOnClick()) {
			dialog.cancel();
		}
		// The listener may be null, and the click then only closes the dialog.
		UpdateDialog.Callback2 listener = UpdateDialog.getListener(dialog);
		if (listener != null) {
			listener.onCancel();
		}
	}
}
