/*
 * Handles the encyclopedia screen's header bar. The left button closes the activity, the right
 * button opens the circle search screen for the current group, and a tap on the title hides the
 * keyboard.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchContentActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;

import app.ui.widget.HeaderBar;

public class EncyclopediasNavCallback
        extends HeaderBar.HeaderClickListener {

    public final EncyclopediasActivity activity;

    public EncyclopediasNavCallback(EncyclopediasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        // Passes the activity's context, its group id and the fixed value 1010 to
        // CircleSearchContentActivity.start.
        CircleSearchContentActivity.start(EncyclopediasActivity.getContext(activity),
                EncyclopediasActivity.getGroupId(activity),
                1010
        );
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        EncyclopediasActivity.triggerHideKeyboard(activity);
    }

}
