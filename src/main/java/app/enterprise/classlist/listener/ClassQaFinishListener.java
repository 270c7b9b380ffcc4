/*
 * Header bar listener for the Q&A screen that closes the activity on a left click and leaves other
 * clicks to the base HeaderClickListener.
 */
package app.enterprise.classlist.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

public class ClassQaFinishListener extends HeaderBar.HeaderClickListener {

    public final ClassQaActivity activity;

    public ClassQaFinishListener(ClassQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
