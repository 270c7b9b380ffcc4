/*
 * Checks a reply sent from the comment dialog on the question screen and starts submitting it. A
 * reply with no pictures goes straight to submitReply. A reply with pictures goes through
 * PictureDownloader first, and its ClassQuestionUploadCallback passes the resulting paths on to
 * the activity's image upload.
 */
package app.project.listener;

import app.picture.download.PictureDownloader;
import app.circle.picker.ActionThrottle;
import app.comment.dialog.CommentDialog;
import app.ui.util.CommonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

public class ClassQuestionCommentSubmitListener implements CommentDialog.OnSendListener {
	public final ClassQuestionInfoActivity activity;
	/**
	 * The comment being replied to, passed to submitReply directly or, through
	 * ClassQuestionUploadCallback, to the image upload.
	 */
	public final CommentVo2 commentVo;
	public ClassQuestionCommentSubmitListener(ClassQuestionInfoActivity activity, CommentVo2 commentVo) {
		this.activity = activity;
		this.commentVo = commentVo;
	}
	
	@Override
	public void onSend(String content, List<String> uris, List<CourseItemBean> at,
			List<Long> courseIds, boolean anonymous) {
		// The checks run in order. A reply under 5 characters (for example, 4) is rejected first,
		// then content that ActionThrottle.isThrottledSecondary flags, and only after both pass is
		// loading shown.
		if(content.length()<5) {
			ClassQuestionInfoActivity.showInfo(activity, activity.getString(R.string.class_question_info_activity_002));
			
		} else if(ActionThrottle.isThrottledSecondary(content)) {
			ClassQuestionInfoActivity.showMessage(activity, activity.getString(R.string.class_question_info_activity_003));
			
		} else {
			activity.showLoading();
			if(CommonUtils.isCollectionEmpty(uris)) {
				ClassQuestionInfoActivity.submitReply(activity, commentVo);
			} else {
				PictureDownloader downloader = new PictureDownloader(ClassQuestionInfoActivity.getContext(activity), uris, new ClassQuestionUploadCallback(this));
				downloader.startDownload();
			}
		}
	}

}
