/*
 * Collects the results of each image upload for a reply on the question screen by adding every
 * uploaded path to the activity's image url list. The reply is submitted once that list is as long
 * as the selected list; for example, with 3 selected paths, the third success triggers the
 * submission.
 */
package app.project.listener;

import app.upload.UploadListener;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

public class ClassQuestionCommentUploadListener implements UploadListener {
	public final ClassQuestionInfoActivity activity;
	public final CommentVo2 commentVo;
	
	public ClassQuestionCommentUploadListener(ClassQuestionInfoActivity activity, CommentVo2 commentVo) {
		this.activity = activity;
		this.commentVo = commentVo;
	}
	
	@Override
	public void onProgress(long progress, long duration) {
		
	}
	
	@Override
	public void onFailure(int code, String error) {
		// A single failed upload shows the error and hides the progress dialog, and the reply is
		// not submitted.
		ClassQuestionInfoActivity.showError(activity, error);
		activity.dismissProgressDialog();
	}
	
	@Override
	public void onSuccess(String path) {
		ClassQuestionInfoActivity.getImageUrls(activity).add(path);
		// submit the reply once every selected image has been uploaded
		if(ClassQuestionInfoActivity.getImageUrls(activity).size()==ClassQuestionInfoActivity.getSelectedCourses(activity).size()) {
			// An exception from dismissing the dialog or submitting the reply is printed rather
			// than thrown back to the caller.
			try {
				activity.dismissProgressDialog();
				ClassQuestionInfoActivity.submitReply(activity, commentVo);
				
			} catch(Exception e) { e.printStackTrace(); }
		}
	}
	
}
