/*
 * Row click handler for SelectStationDialog. It cancels the dialog first, then passes the tapped
 * position to the dialog's listener, which must be set because it is called without a check.
 */
package app.study.dialog;

import android.view.View;
import android.widget.AdapterView;

public class StationClickListener implements AdapterView.OnItemClickListener {
    public final SelectStationDialog dialog;

    public StationClickListener(SelectStationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.cancel();
        SelectStationDialog.getListener(dialog).onStationSelected(position);
    }
}
