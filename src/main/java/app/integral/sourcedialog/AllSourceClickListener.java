/*
 * Handles a tap on the "all" row of SourceSwitchDialog. It cancels the dialog when
 * dismiss-on-click is set, passes the row's label to the listener if there is one, and moves the
 * check icon to this row.
 */
package app.integral.sourcedialog;

import android.view.View;

public class AllSourceClickListener implements View.OnClickListener {

    public final SourceSwitchDialog dialog;

    public AllSourceClickListener(SourceSwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
        if (dialog.getListener() != null) {
            dialog.getListener().onAllSourceSelected(dialog.getSourceAllText().getText().toString());
        }
        dialog.getSourceAllIcon().setVisibility(View.VISIBLE);
        dialog.getSourceMonthIcon().setVisibility(View.GONE);
    }
}
