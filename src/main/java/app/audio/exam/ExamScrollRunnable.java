/*
 * Runnable that smooth-scrolls the exam screen's scroll view to a vertical offset fixed at
 * construction, keeping the horizontal offset at zero.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

public class ExamScrollRunnable implements Runnable {
    public ExamScrollRunnable(ExamDoingActivity activity, int height) {
        this.activity = activity;
        scrollY = height;
    }

    @Override
    public void run() {
        ExamDoingActivity.getScrollView(activity).smoothScrollTo(0, scrollY);
    }

    public final ExamDoingActivity activity;
    public final int scrollY;
}
