/*
 * Reacts to the stages of a DecryptTask run for a course's audio on CourseInfoActivity, and
 * finally plays the resulting local file. All state is held by the activity and reached through
 * its static accessors. onStart builds a LoadingDialog formatted with 0 and hands it to
 * setDownloadTask; the progress and completion callbacks then update the object returned by
 * getCommentPageAdapter.
 */
package app.course.callback;

import app.crypto.DecryptTask;
import app.dialog.LoadingDialog;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import java.io.File;
import java.io.IOException;

public class CourseInfoAudioDownloadListener implements DecryptTask.DecryptListener {

	public final CourseInfoActivity activity;

	public CourseInfoAudioDownloadListener(CourseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long length, long preProgress) {
		// The string resource is formatted with the raw preProgress value. onStart formats it with
		// 0 and onComplete with 100.
		CourseInfoActivity.getCommentPageAdapter(this.activity).setTipsText(this.activity.getString(R.string.course_info_activity_032, preProgress));
	}

	@Override
	public void onFailure(Exception e) {
		CourseInfoActivity.showAudioMessage(this.activity, this.activity.getString(R.string.scho_network_error));
	}

	@Override
	public void onStart() {
		CourseInfoActivity.setDownloadTask(this.activity, new LoadingDialog(CourseInfoActivity.getAudioContext(this.activity), this.activity.getString(R.string.course_info_activity_032, 0)));
		CourseInfoActivity.getCommentPageAdapter(this.activity).setCancelableFlag(false);
		CourseInfoActivity.getCommentPageAdapter(this.activity).show();
	}

	@Override
	public void onComplete(boolean success, File file) {
		// The tip is set to 100 and the display is cancelled before success is checked, so it
		// closes on a failed run as well.
		CourseInfoActivity.getCommentPageAdapter(this.activity).setTipsText(this.activity.getString(R.string.course_info_activity_032, 100));
		CourseInfoActivity.getCommentPageAdapter(this.activity).cancel();
		if (success) {
			CourseInfoActivity.setDownloadedFile(this.activity, file);
			try {
				// createNewFile only creates the file when it is absent. An IOException is
				// printed, and the steps below still run.
				CourseInfoActivity.getDownloadFile(this.activity).createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Points the course's resource URL at the local path, then starts audio playback from
			// that same path.
			CourseInfoActivity.getCourse(this.activity).setResUrl(CourseInfoActivity.getDownloadFile(this.activity).getPath());
			CourseInfoActivity.playLocalAudio(this.activity, CourseInfoActivity.getDownloadFile(this.activity).getPath());
			// Records the offline-audio event under two fixed label strings.
			CourseInfoActivity.trackAudioBehavior(this.activity, "\u8bfe\u7a0b\u8be6\u60c5", "\u79bb\u7ebf\u97f3\u9891");
		}
	}

	@Override
	public void onSuccess() {
	}

}
