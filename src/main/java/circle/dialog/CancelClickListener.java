/*
 * Cancels the given PostMenuDialog on click, but only when the dialog's shouldDismissOnClick check
 * returns true.
 */
package circle.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final PostMenuDialog dialog;

    public CancelClickListener(PostMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
    }
}
