/*
 * Closes the reward dialog it was built with by cancelling it when the close icon it is set on is
 * clicked.
 */
package app.pk.dialog;

import android.view.View;

public class AwardDialogCloseListener implements View.OnClickListener {
    public final AwardDialog dialog;

    public AwardDialogCloseListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
