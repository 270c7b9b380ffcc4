/*
 * Handles row taps in a BottomMenuDialog. It reports the row position to the callback first, then
 * cancels the dialog regardless of shouldDismissOnClick.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Bottom menu item listener
 */
public class BottomMenuItemListener implements AdapterView.OnItemClickListener {
    public final BottomMenuDialog dialog;

    public BottomMenuItemListener(BottomMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BottomMenuDialog.getListener(dialog).onItemSelected(position);
        dialog.cancel();
    }
}
