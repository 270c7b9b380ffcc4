/*
 * Keeps an item position and, on tap, passes it with its holder to PhotoElementHolder.openImageAt.
 */
package app.workstation.element;

import android.view.View;

public class SelectItemClickListener implements View.OnClickListener {

    public final int index;
    public final PhotoElementHolder holder;

    public SelectItemClickListener(PhotoElementHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        PhotoElementHolder.openImageAt(holder, index);
    }
}
