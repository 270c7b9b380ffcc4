/*
 * Handles the string picker's confirm click: it dismisses the dialog when the dismiss-on-click
 * flag allows, then reports the wheel's selected string and its index to the listener.
 */
package app.dialog;

import android.view.View;

public class SureClickListener implements View.OnClickListener {

    public final StringPickerDialog dialog;

    public SureClickListener(StringPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (this.dialog.shouldDismissOnClick()) {
            this.dialog.dismiss();
        }

        if (StringPickerDialog.getListener(this.dialog) != null) {

            int position = StringPickerDialog.getLoopView(this.dialog).getSelectedItem();
            // An index outside the item list, such as any index on an empty list, returns without
            // calling the listener.
            if (position < 0 || position >= StringPickerDialog.getItems(this.dialog).size()) {
                return;
            }
            String item = (String) StringPickerDialog.getItems(this.dialog).get(position);
            StringPickerDialog.getListener(this.dialog).onItemSelected(item, position);
        }
    }

}
