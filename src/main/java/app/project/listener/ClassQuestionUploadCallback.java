/*
 * Continues a picture reply for ClassQuestionCommentSubmitListener after PictureDownloader
 * finishes. The local paths it returns replace the activity's selected list and are then uploaded
 * along with the held comment.
 */
package app.project.listener;

import app.picture.download.PictureDownloader;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

import java.util.List;

public class ClassQuestionUploadCallback implements PictureDownloader.DownloadListener {
	public final ClassQuestionCommentSubmitListener holder;
	public ClassQuestionUploadCallback(ClassQuestionCommentSubmitListener holder) {
		this.holder = holder;
	}
	
	@Override
	public void onDownloadFinished(List<String> paths, int count) {
		holder.activity.dismissProgressDialog();
		// The upload goes ahead only when count is 0 or less and at least one path came back.
		// Otherwise (for example, with count 1) a status message is shown and nothing is sent.
		if(count<=0&&(paths!=null&&!paths.isEmpty())) {
			ClassQuestionInfoActivity.setSelectedCourses(holder.activity, paths);
			final ClassQuestionInfoActivity activity = holder.activity;
			ClassQuestionInfoActivity.uploadImages(activity, holder.commentVo, ClassQuestionInfoActivity.getSelectedCourses(activity).toArray(new String[ClassQuestionInfoActivity.getSelectedCourses(holder.activity).size()]));
		} else
			ClassQuestionInfoActivity.showStatus(holder.activity, holder.activity.getString(R.string.class_question_info_activity_004));
	}
	
}
