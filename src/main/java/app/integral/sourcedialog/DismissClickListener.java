/*
 * Closes SourceSwitchDialog when its background is tapped, but only if the dialog's
 * dismiss-on-click setting allows it.
 */
package app.integral.sourcedialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final SourceSwitchDialog dialog;

    public DismissClickListener(SourceSwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
    }
}
