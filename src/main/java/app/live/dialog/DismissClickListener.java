/*
 * Closes the anchor info dialog when the attached view is tapped.
 */
package app.live.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final AnchorInfoDialog dialog;

    public DismissClickListener(AnchorInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
