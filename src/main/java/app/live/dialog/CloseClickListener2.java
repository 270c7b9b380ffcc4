/*
 * Closes the given UserInfoDialog when its close icon is tapped and holds no other state.
 */
package app.live.dialog;

import android.view.View;

public class CloseClickListener2 implements View.OnClickListener {
    public final UserInfoDialog dialog;

    public CloseClickListener2(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
