/*
 * Loads education options for the user info screen. The JSON array in the result becomes the
 * activity's option list, and the picker is shown only after that list is set, because
 * EducationPickListener looks up choices in it by index.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.login.bean.UserRegisterOptionVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class RegisterOptionsCallback extends HttpCallback {
	public final UserInfoActivity activity;

	public RegisterOptionsCallback(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result, int total, String message) {
		activity.dismissProgressDialog();
		
		UserInfoActivity.setEducationOptions(activity, GsonUtils.fromJsonArray(result, UserRegisterOptionVo[].class));
		UserInfoActivity.invokeShowEducationPicker(activity);
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		activity.dismissProgressDialog();
		UserInfoActivity.showNotice(activity, errMessage);
	}
}
