/*
 * Handles the answer to the request made with this callback from the question screen. On success
 * it clears the uploaded image urls and the subject's draft, reselects a tab, and clears and
 * closes an open reply dialog. On failure it only hides the progress dialog and shows the error.
 */
package app.project.listener;

import android.text.TextUtils;

import app.comment.util.DraftUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

public class ClassQuestionDeleteCallback extends HttpCallback {
	public final ClassQuestionInfoActivity activity;
	public final String reason;
	public ClassQuestionDeleteCallback(ClassQuestionInfoActivity activity, String reason) {
		this.activity = activity;
		this.reason = reason;
	}

	@Override
	public void onSuccess(String data, int code, String msg) {
		ClassQuestionInfoActivity.showSuccess(activity, activity.getString(R.string.class_question_info_activity_010));
		ClassQuestionInfoActivity.getImageUrls(activity).clear();
		DraftUtils.deleteDraft(String.valueOf(ClassQuestionInfoActivity.getSubjectId(activity)));
		
		// With no reason, the new tab is selected without resetting the page. With a reason, the
		// page is reset to 1 and the tab matching the current sort order is selected: new for
		// "01", hot for anything else.
		if(TextUtils.isEmpty(reason)) {
			ClassQuestionInfoActivity.selectNewTab(activity);
		} else {
			ClassQuestionInfoActivity.setPageNo(activity, 1);
			if(ClassQuestionInfoActivity.getSortOrder(activity).equals("01"))
				ClassQuestionInfoActivity.selectNewTab(activity);
			else
				ClassQuestionInfoActivity.selectHotTab(activity);
		}
		
		if(ClassQuestionInfoActivity.getReplyDialog(activity)!=null&&ClassQuestionInfoActivity.getReplyDialog(activity).isShowing()) {
			ClassQuestionInfoActivity.getReplyDialog(activity).clearContent();
			ClassQuestionInfoActivity.getReplyDialog(activity).cancel();
		}
		activity.dismissProgressDialog();
	}

	@Override
	public void onFailure(int code, String error) {
		activity.dismissProgressDialog();
		ClassQuestionInfoActivity.showHint(activity, error);
	}
	
}
