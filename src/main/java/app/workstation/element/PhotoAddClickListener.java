/*
 * Click handler for a photo field's add tile; it routes each click to
 * PhotoElementHolder.onAddClicked, which opens the picker menu.
 */
package app.workstation.element;

import android.view.View;

public class PhotoAddClickListener implements View.OnClickListener {
    public final PhotoElementHolder holder;

    public PhotoAddClickListener(PhotoElementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PhotoElementHolder.onAddClicked(holder);
    }
}
