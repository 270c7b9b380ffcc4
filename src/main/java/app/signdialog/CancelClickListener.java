/*
 * Cancels the post-question dialog when its outer area is tapped, but only if the dialog's
 * shouldDismissOnClick allows it.
 */
package app.signdialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final PostQuestionDialog dialog;

    public CancelClickListener(PostQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
    }

}
