/*
 * Cancels the bottom menu when its cancel view is tapped, without checking shouldDismissOnClick
 * and without calling any callback.
 */
package app.dialog;

import android.view.View;

/**
 * Cancel listener
 */
public class BottomMenuCancelListener implements View.OnClickListener {
    public final BottomMenuDialog dialog;

    public BottomMenuCancelListener(BottomMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
