package dialog.update;

import android.view.View;

/**
 * Handles the click event for the confirm button in the update dialog.
 */
public class ConfirmClickListener implements View.OnClickListener {

	public final UpdateDialog dialog;

	public ConfirmClickListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Same order as the cancel button: close first, then notify the listener if one is set.
	 */
	@Override
	public void onClick(View view) {
		if (dialog.shouldDismissOnClick()) {
			dialog.cancel();
		}
		UpdateDialog.Callback2 listener = UpdateDialog.getListener(dialog);
		if (listener != null) {
			listener.onConfirm();
		}
	}
}
