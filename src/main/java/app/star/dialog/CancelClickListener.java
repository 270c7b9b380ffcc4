/*
 * Cancels the post-data dialog on a tap of the click-to-cancel area, but only when
 * shouldDismissOnClick allows it.
 */
package app.star.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
	public final PostDataDialog dialog;

	public CancelClickListener(PostDataDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.shouldDismissOnClick()) {
			dialog.cancel();
		}
	}

}
