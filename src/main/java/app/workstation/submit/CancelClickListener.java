/*
 * Click listener that cancels the TagDialog it was given; TagDialog attaches it to its close icon.
 */
package app.workstation.submit;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    /**
     * The dialog
     */
    public final TagDialog dialog;

    /**
     * Constructor
     *
     * @param dialog The dialog
     */
    public CancelClickListener(final TagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.cancel();
    }
}
