/*
 * UI-thread task posted by DownloadStateListener.onFailure. It shows a download error message,
 * resets the download label, makes the download layout clickable again and deselects the download
 * icon.
 */
package app.course.info;

import com.sylefen.manager_dhcx.R;

class DownloadDoneRunnable implements Runnable {

    private final DownloadStateListener holder;

    protected DownloadDoneRunnable(DownloadStateListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.course.showDownloadError(holder.course.getString(R.string.course_info_activity_035));
        holder.course.getDownText().setText(holder.course.getString(R.string.course_info_activity_015));
        holder.course.getDownLayout().setClickable(true);
        holder.course.getDownIcon().setSelected(false);
    }
}
