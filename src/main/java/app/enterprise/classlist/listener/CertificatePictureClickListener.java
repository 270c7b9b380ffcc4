/*
 * Opens the full picture viewer for one certificate when its grid cell is clicked. Each listener
 * is bound to the adapter that owns it and to a single certificate.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserCertificateVo;

public class CertificatePictureClickListener implements View.OnClickListener {
	public final UserCertificateVo certificate;
	public final PersonInfoActivity.CertificateAdapter host;

	public CertificatePictureClickListener(PersonInfoActivity.CertificateAdapter host, UserCertificateVo certificate) {
		this.host = host;
		this.certificate = certificate;
	}

	@Override
	public void onClick(View v) {
		// The image shown is the certificate's thumbnail URL, opened with the app context of the
		// adapter's activity.
		PictureViewerActivity.launch(PersonInfoActivity.getAppContext(host.activity),
				certificate.getThumbUrl());
	}
}
