/*
 * Click handler that cancels the owning SelectStationDialog; that dialog attaches it to its close
 * area.
 */
package app.study.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final SelectStationDialog dialog;

    public CancelClickListener(SelectStationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
