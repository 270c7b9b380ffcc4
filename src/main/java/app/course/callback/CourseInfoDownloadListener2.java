/*
 * Follows the same DecryptTask stages as the audio listener but for video. It uses the activity's
 * plain context, its showMessage method and another progress string resource. On success it plays
 * the downloaded file as video. onStart formats the progress text with 0, and onComplete formats
 * it with 100.
 */
package app.course.callback;

import app.crypto.DecryptTask;
import app.dialog.LoadingDialog;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import java.io.File;
import java.io.IOException;

public class CourseInfoDownloadListener2 implements DecryptTask.DecryptListener {

	public final CourseInfoActivity activity;

	public CourseInfoDownloadListener2(CourseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long length, long preProgress) {
		CourseInfoActivity.getCommentPageAdapter(this.activity).setTipsText(this.activity.getString(R.string.course_info_activity_029, preProgress));
	}

	@Override
	public void onFailure(Exception e) {
		CourseInfoActivity.showMessage(this.activity, this.activity.getString(R.string.scho_network_error));
	}

	@Override
	public void onStart() {
		CourseInfoActivity.setDownloadTask(this.activity, new LoadingDialog(CourseInfoActivity.getContext(this.activity), this.activity.getString(R.string.course_info_activity_029, 0)));
		CourseInfoActivity.getCommentPageAdapter(this.activity).setCancelableFlag(false);
		CourseInfoActivity.getCommentPageAdapter(this.activity).show();
	}

	@Override
	public void onComplete(boolean success, File file) {
		// The display is updated and cancelled whether or not the run succeeded. A failed run also
		// reports the network error separately through onFailure.
		CourseInfoActivity.getCommentPageAdapter(this.activity).setTipsText(this.activity.getString(R.string.course_info_activity_029, 100));
		CourseInfoActivity.getCommentPageAdapter(this.activity).cancel();
		if (success) {
			CourseInfoActivity.setDownloadedFile(this.activity, file);
			try {
				// If the file already exists, it is left as it is. An IOException is only printed,
				// and the course URL is still replaced and playback still starts.
				CourseInfoActivity.getDownloadFile(this.activity).createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			CourseInfoActivity.getCourse(this.activity).setResUrl(CourseInfoActivity.getDownloadFile(this.activity).getPath());
			CourseInfoActivity.playVideo(this.activity, CourseInfoActivity.getDownloadFile(this.activity).getPath());
			// Tracked with two fixed label strings that differ from the audio listener's.
			CourseInfoActivity.trackBehavior(this.activity, "\u8bfe\u7a0b\u8be6\u60c5", "\u79bb\u7ebf\u89c6\u9891");
		}
	}

	@Override
	public void onSuccess() {
	}

}
