/*
 * Exit button handler: it cancels the stop dialog first, then invokes that dialog's exit callback.
 */
package app.study.dialog;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final GamingStopDialog dialog;

    public ExitClickListener(GamingStopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        GamingStopDialog.getExitCallback(dialog).onExit();
    }
}
