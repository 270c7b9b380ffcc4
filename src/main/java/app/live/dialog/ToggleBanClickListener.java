/*
 * Toggles a user's ban from the anchor info dialog: it first shows a loading indicator, then calls
 * unbanUserFrom when the user state is 2 and banUserFrom for any other state.
 */
package app.live.dialog;

import android.view.View;

import app.util.MessageUtils;

public class ToggleBanClickListener implements View.OnClickListener {
    public final AnchorInfoDialog dialog;

    public ToggleBanClickListener(AnchorInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MessageUtils.showLoading(dialog.getDialogContext());
        if (dialog.getUser().getState() == 2) {
            dialog.unbanUserFrom();
        } else {
            dialog.banUserFrom();
        }
    }
}
