/*
 * Main-thread task run by CourseInfoDownloadListener when a download fails. It shows a toast and
 * returns the download control to its idle state: label text reset, clickable again, and icon
 * deselected.
 */
package app.course.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class DownloadDoneUiTask implements Runnable {

    public final CourseInfoDownloadListener owner;

    public DownloadDoneUiTask(CourseInfoDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CourseInfoActivity.showDownloadToast(owner.activity, owner.activity.getString(R.string.course_info_activity_035));
        CourseInfoActivity.getDownloadText(owner.activity).setText(owner.activity.getString(R.string.course_info_activity_015));
        // Making the view clickable again lets the user start the download once more.
        CourseInfoActivity.getDownloadView(owner.activity).setClickable(true);
        CourseInfoActivity.getDownloadIcon(owner.activity).setSelected(false);
    }

}
