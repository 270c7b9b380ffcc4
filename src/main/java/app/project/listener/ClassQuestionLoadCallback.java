/*
 * Loads the question shown on the question screen. A parsed question is stored on the activity,
 * then its header is bound and its comments are loaded. A failed request shows a toast and closes
 * the screen.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassQuestionVo;

public class ClassQuestionLoadCallback extends HttpCallback {
	public final ClassQuestionInfoActivity activity;
	public ClassQuestionLoadCallback(ClassQuestionInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String data, int code, String msg) {
		ClassQuestionInfoActivity.setClassQuestion(activity, GsonUtils.fromJson(data, ClassQuestionVo.class));
		// If the data parses to null, the screen stays open with an alert and no comments are
		// loaded.
		if(ClassQuestionInfoActivity.getClassQuestion(activity)==null)
			ClassQuestionInfoActivity.showAlert(activity, activity.getString(R.string.class_question_info_activity_006));
		
		else {
			ClassQuestionInfoActivity.bindHeader(activity);
			ClassQuestionInfoActivity.loadComments(activity);
		}
	}
	
	@Override
	public void onFailure(int code, String error) {
		activity.dismissProgressDialog();
		ClassQuestionInfoActivity.showToast(activity, error);
		activity.finish();
	}
}
