/*
 * Click handler on the post screen whose click asks ClassPostActivity to start picking images; it
 * keeps no state besides the activity.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassPostActivity;

public class ClassPostSaveClickListener implements View.OnClickListener {

    public final ClassPostActivity activity;

    public ClassPostSaveClickListener(ClassPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassPostActivity.pickImages(activity);
    }
}
