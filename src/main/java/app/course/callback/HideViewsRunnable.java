/*
 * A runnable that hides the grade layout and the course score text of CourseInfoActivity.
 */
package app.course.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class HideViewsRunnable implements Runnable {

	public final CourseInfoActivity activity;

	public HideViewsRunnable(CourseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// GONE removes both views from layout, so they keep no space on screen.
		CourseInfoActivity.getGradeLayout(this.activity).setVisibility(View.GONE);
		CourseInfoActivity.getCourseScoreText(this.activity).setVisibility(View.GONE);
	}

}
