/*
 * Shows a user's study statistics. On success it parses one StudyStatisticVo, stores it on the
 * activity and binds it together with the user id given at construction. On failure it passes the
 * error to refreshStudyData and then dismisses the progress dialog.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyStatisticVo;

public class PersonInfoStudyResponseHandler extends HttpCallback {
    public final PersonInfoActivity activity;
	/**
	 * userId is kept only so it can be passed to bindStatistic when the response arrives.
	 */
	public final String userId;

	public PersonInfoStudyResponseHandler(PersonInfoActivity activity, String userId) {
        this.activity = activity;
		this.userId = userId;
    }

	@Override
	public void onSuccess(String responseBody, int errCode, String errMessage) {
		PersonInfoActivity.getScrollView(activity).setVisibility(View.VISIBLE);
		PersonInfoActivity.setStudyStatistic(activity,
				GsonUtils.fromJson(responseBody, StudyStatisticVo.class));
		activity.bindStatistic(PersonInfoActivity.getStudyStatistic(activity), userId);
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		PersonInfoActivity.refreshStudyData(activity, errMessage);
		activity.dismissProgressDialog();
	}
}
