/*
 * Runnable that checks how many lines the course theme description wraps to. If it is more than
 * two, it shows the expand icon, marks the text expandable and clamps it to two lines.
 */
package app.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;

public class TextLineCheckRunnable implements Runnable {
    public final CourseThemeActivity activity;

    public TextLineCheckRunnable(CourseThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getLineCount returns 0 until the TextView has a layout, so this only has an effect when
        // run after layout.
        if (CourseThemeActivity.getContentText(this.activity).getLineCount() > 2) {
            CourseThemeActivity.getMoreContentIcon(this.activity).setVisibility(View.VISIBLE);
            CourseThemeActivity.setDescExpandable(this.activity, true);
            CourseThemeActivity.getContentText(this.activity).setMaxLines(2);
        }
    }
}
