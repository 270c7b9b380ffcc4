/*
 * Handles a tap on the month row of SourceSwitchDialog. It cancels the dialog when
 * dismiss-on-click is set, passes the row's label to the listener if there is one, and moves the
 * check icon to this row.
 */
package app.integral.sourcedialog;

import android.view.View;

public class MonthSourceClickListener implements View.OnClickListener {

    public final SourceSwitchDialog dialog;

    public MonthSourceClickListener(SourceSwitchDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
        if (dialog.getListener() != null) {
            dialog.getListener().onMonthSourceSelected(dialog.getSourceMonthText().getText().toString());
        }
        dialog.getSourceAllIcon().setVisibility(View.GONE);
        dialog.getSourceMonthIcon().setVisibility(View.VISIBLE);
    }
}
