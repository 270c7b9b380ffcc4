/*
 * Shows a user's certificates. On success it parses the body as a certificate array, puts it into
 * a new CertificateAdapter on the grid, reveals the scroll view and writes the certificate count
 * into the title. On failure it dismisses the progress dialog and passes the error to
 * reloadStudyData.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserCertificateVo;

import java.util.List;

public class PersonInfoCertificateResponseHandler extends HttpCallback {
	public final PersonInfoActivity activity;

	public PersonInfoCertificateResponseHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(String responseBody, int errCode, String errMessage) {
		activity.dismissProgressDialog();
		List<UserCertificateVo> items = GsonUtils.fromJsonArray(responseBody, UserCertificateVo[].class);
		// CertificateAdapter is an inner class, so it is created through the activity instance
		// with activity.new.
		PersonInfoActivity.getCertificateGrid(activity).setAdapter(activity.new CertificateAdapter(
				PersonInfoActivity.getHostContext(activity), items));
		PersonInfoActivity.getScrollView(activity).setVisibility(View.VISIBLE);
		PersonInfoActivity.getCertificateTitle(activity).setText("" + items.size());
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		activity.dismissProgressDialog();
		PersonInfoActivity.reloadStudyData(activity, errMessage);
	}
}
