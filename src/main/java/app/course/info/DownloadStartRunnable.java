/*
 * UI-thread task posted by DownloadStateListener.onSuccess. It shows a download status message,
 * changes the download label, makes the download layout unclickable so it cannot be tapped again,
 * and selects the download icon.
 */
package app.course.info;

import com.sylefen.manager_dhcx.R;

class DownloadStartRunnable implements Runnable {

    private final DownloadStateListener holder;

    protected DownloadStartRunnable(DownloadStateListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.course.showDownloadStatus(holder.course.getString(R.string.course_info_activity_016));
        holder.course.getDownText().setText(holder.course.getString(R.string.course_info_activity_036));
        holder.course.getDownLayout().setClickable(false);
        holder.course.getDownIcon().setSelected(true);
    }
}
