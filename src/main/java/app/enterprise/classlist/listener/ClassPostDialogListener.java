/*
 * Header bar clicks for the post screen: the left button closes the activity, and the right button
 * runs the base handler and then submits the post through ClassPostActivity.
 */
package app.enterprise.classlist.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassPostActivity;

public class ClassPostDialogListener extends HeaderBar.HeaderClickListener {

    public final ClassPostActivity activity;

    public ClassPostDialogListener(ClassPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        ClassPostActivity.submitPost(activity);
    }
}
