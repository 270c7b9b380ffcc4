/*
 * Cancels the single-choice bottom dialog when its cancel view is tapped, without checking
 * shouldDismissOnClick and without calling any callback.
 */
package app.dialog;

import android.view.View;

/**
 * Cancel listener
 */
public class BottomSelectCancelListener implements View.OnClickListener {
    public final BottomSelectDialog dialog;

    public BottomSelectCancelListener(BottomSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
