/*
 * Makes the left button of the header bar act as back on LiveMyFocusActivity by forwarding the
 * click to onBackPressed.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveMyFocusActivity;

import app.ui.widget.HeaderBar;

public class LiveMyFocusBackCallback extends HeaderBar.HeaderClickListener {
    public final LiveMyFocusActivity activity;

    public LiveMyFocusBackCallback(LiveMyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }
}
