/*
 * Header bar handler for the shortcut screen. Only the left button is overridden, closing the
 * activity; other header clicks keep the base HeaderClickListener behaviour.
 */
package app.study.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.activity.ShortcutActivity;

public class ShortcutBarListener extends HeaderBar.HeaderClickListener {
    public final ShortcutActivity activity;

    public ShortcutBarListener(ShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
