/*
 * Click handler for one image item on the post screen; a click asks the activity to remove the
 * image at the position fixed when the listener was built.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassPostActivity;

public class ClassPostItemActionListener implements View.OnClickListener {

    public final ClassPostActivity activity;
    public final int position;

    public ClassPostItemActionListener(ClassPostActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClassPostActivity.removeImageAt(activity, position);
    }
}
