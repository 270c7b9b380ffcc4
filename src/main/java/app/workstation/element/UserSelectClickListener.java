/*
 * Click handler on a user field's content text; it forwards to onSelectClicked, which opens the
 * selector only while enabled.
 */
package app.workstation.element;

import android.view.View;

public class UserSelectClickListener implements View.OnClickListener {
    public final UserElementHolder holder;

    public UserSelectClickListener(UserElementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        UserElementHolder.onSelectClicked(holder);
    }
}
