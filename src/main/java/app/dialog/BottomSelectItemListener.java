/*
 * Handles row taps in a BottomSelectDialog. It passes the tapped position to the dialog's
 * callback, then cancels the dialog without checking shouldDismissOnClick.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Bottom select item listener
 */
public class BottomSelectItemListener implements AdapterView.OnItemClickListener {
    public final BottomSelectDialog dialog;

    public BottomSelectItemListener(BottomSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BottomSelectDialog.getListener(dialog).onItemSelected(position);
        dialog.cancel();
    }
}
