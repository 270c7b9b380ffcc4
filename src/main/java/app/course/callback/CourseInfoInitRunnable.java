/*
 * Puts the course download button into its started state. It shows a toast, changes the label and
 * makes the button unclickable, then marks the icon selected, all on the activity held by the
 * given CourseInfoDownloadListener.
 */
package app.course.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class CourseInfoInitRunnable implements Runnable {
    public final CourseInfoDownloadListener holder;

    public CourseInfoInitRunnable(CourseInfoDownloadListener downloadListener) {
        this.holder = downloadListener;
    }

    @Override
    public void run() {
        CourseInfoActivity.showDownloadToast(holder.activity, holder.activity.getString(R.string.course_info_activity_036));
        CourseInfoActivity.getDownText(holder.activity).setText(holder.activity.getString(R.string.course_info_activity_016));
        // With the button made unclickable, another tap cannot start a second download.
        CourseInfoActivity.getDownButton(holder.activity).setClickable(false);
        CourseInfoActivity.getDownIcon(holder.activity).setSelected(true);
    }
}
