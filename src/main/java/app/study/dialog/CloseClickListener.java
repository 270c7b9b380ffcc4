/*
 * Click handler that cancels the GamingStopDialog it was created with.
 */
package app.study.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final GamingStopDialog dialog;

    public CloseClickListener(GamingStopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
