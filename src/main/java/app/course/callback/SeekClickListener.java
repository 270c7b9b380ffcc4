/*
 * A click listener that seeks the voice controller of CourseInfoActivity to a fixed position and
 * hides the grade and score views.
 */
package app.course.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class SeekClickListener implements View.OnClickListener {

	public final CourseInfoActivity activity;
	public final int durationMillis;

	public SeekClickListener(CourseInfoActivity activity, int durationMillis) {
		this.activity = activity;
		this.durationMillis = durationMillis;
	}
	
	@Override
	public void onClick(View v) {
		if (CourseInfoActivity.getVoiceController(this.activity) != null) {
			// Integer division passes whole seconds and drops the remainder. For example, 90500 ms
			// becomes 90.
			CourseInfoActivity.getVoiceController(this.activity).seekTo(this.durationMillis / 1000);
		}
		// The views are hidden even when there is no voice controller and the seek is skipped.
		CourseInfoActivity.getGradeLayout(this.activity).setVisibility(View.GONE);
		CourseInfoActivity.getCourseScoreText(this.activity).setVisibility(View.GONE);
	}

}
