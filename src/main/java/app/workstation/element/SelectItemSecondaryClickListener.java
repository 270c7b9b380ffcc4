/*
 * Keeps an item position and, on tap, passes it with its holder to
 * PhotoElementHolder.deleteImageAt.
 */
package app.workstation.element;

import android.view.View;

public class SelectItemSecondaryClickListener implements View.OnClickListener {

    public final int index;
    public final PhotoElementHolder holder;

    public SelectItemSecondaryClickListener(PhotoElementHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        PhotoElementHolder.deleteImageAt(holder, index);
    }
}
