/*
 * Finishes the class notification screen when the left header button is pressed, leaving the other
 * header callbacks at their inherited behavior.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassNotificationActivity;

public class ClassNotificationFinishListener extends HeaderBar.HeaderClickListener {
    public final ClassNotificationActivity activity;

    public ClassNotificationFinishListener(ClassNotificationActivity act) {
        activity = act;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

}
