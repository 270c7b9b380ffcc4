/*
 * Closes the upgrade dialog it was built with by cancelling it when the done button it is set on
 * is clicked.
 */
package app.pk.dialog;

import android.view.View;

public class UpgradeDialogDoneListener implements View.OnClickListener {
    public final UpgradeDialog dialog ;

    public UpgradeDialogDoneListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
