/*
 * Click handler for a user field's tip icon; each click shows the tips in a dialog with only a
 * confirm button.
 */
package app.workstation.element;

import android.view.View;

public class UserTipsClickListener implements View.OnClickListener {
    public final UserElementHolder holder;

    public UserTipsClickListener(UserElementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showTips();
    }
}
