/*
 * Finishes the theme list activity when its header bar's left button is clicked; the other header
 * clicks keep the inherited HeaderBar.HeaderClickListener behaviour.
 */
package app.study.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeListActivity;

public class ThemeListActivityCallback extends HeaderBar.HeaderClickListener {

    public final ThemeListActivity activity;

    public ThemeListActivityCallback(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity. finish();
    }
}
