/*
 * Calls showTips on its photo holder when tapped.
 */
package app.workstation.element;

import android.view.View;

public class SelectTipsClickListener implements View.OnClickListener {

    public final PhotoElementHolder holder;

    public SelectTipsClickListener(PhotoElementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.showTips();
    }
}
