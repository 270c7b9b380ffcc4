/*
 * Header bar listener for the student list screen; a left click finishes the activity, and other
 * clicks fall to the base HeaderClickListener.
 */
package app.enterprise.classlist.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.StudentListActivity;

public class StudentListCloser extends HeaderBar.HeaderClickListener {

    public final StudentListActivity activity;

    public StudentListCloser(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
