/*
 * Handles the picture option. It cancels the dialog when shouldDismissOnClick allows, then calls
 * onPicSelected if a listener is set.
 */
package app.star.dialog;

import android.view.View;

public class PicClickListener implements View.OnClickListener {
	public final PostDataDialog dialog;

	public PicClickListener(PostDataDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.shouldDismissOnClick()) {
			dialog.cancel();
		}
		if (null != dialog.getListener()) {
			dialog.getListener().onPicSelected();
		}
	}

}
