/*
 * Click handler for the class member entry, which ClassRoleCallback attaches only when the user
 * holds a role; it opens the member list for the class id read from the info screen at the moment
 * of the click.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMemberListActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

public class ClassMemberClickListener implements View.OnClickListener {
    public final ClassRoleCallback owner;

    public ClassMemberClickListener(ClassRoleCallback classRoleCallback) {
        this.owner = classRoleCallback;
    }

    @Override
    public void onClick(View v) {
        ClassMemberListActivity.start(ProjectClassInfoActivity.getViewContext(this.owner.activity), ProjectClassInfoActivity.getClassId(this.owner.activity));
    }
}
