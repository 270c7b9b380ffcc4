/*
 * Fills StudyStatisticalActivity's certificate grid from the reply and shows the certificate
 * count. On failure it shows the error as a warning instead.
 */
package app.usercenter.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserCertificateVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class StudyStatisticalCallback extends HttpCallback {
	public final StudyStatisticalActivity activity;

	public StudyStatisticalCallback(StudyStatisticalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data, int maxSize, String other) {
		activity.dismissProgressDialog();
		List<UserCertificateVo> certificates = GsonUtils.fromJsonArray(data, UserCertificateVo[].class);
		// A new CertificateAdapter is built on each success. It is an inner class created through
		// this activity instance, and it uses the activity's theme context.
		StudyStatisticalActivity.getCertificateGrid(activity).setAdapter(activity.new CertificateAdapter(StudyStatisticalActivity.getThemeContext(activity), certificates));
		// The scroll view is made visible only after data arrives. A failure leaves its visibility
		// unchanged.
		StudyStatisticalActivity.getScrollView(activity).setVisibility(View.VISIBLE);
		// The count is the parsed list size, so three certificates display as "3".
		StudyStatisticalActivity.getCertificateText(activity).setText(certificates.size() + "");
	}

	@Override
	public void onFailure(int code, String err) {
		activity.dismissProgressDialog();
		StudyStatisticalActivity.showWarning(activity, err);
	}
}
