/*
 * Opens PictureViewerActivity with this certificate's thumbnail URL when the certificate is
 * tapped. The launching context comes from the adapter's enclosing StudyStatisticalActivity.
 */
package app.usercenter.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserCertificateVo;

public class CertificateThumbClickListener implements View.OnClickListener {
	public final StudyStatisticalActivity.CertificateAdapter adapter;
	public final UserCertificateVo vo;

	public CertificateThumbClickListener(StudyStatisticalActivity.CertificateAdapter adapter, UserCertificateVo vo) {
		this.adapter = adapter;
		this.vo = vo;
	}

	@Override
	public void onClick(View v) {
		// The URL is read from the UserCertificateVo captured at construction, not from the tapped
		// view.
		PictureViewerActivity.launch(StudyStatisticalActivity.getContext(adapter.activity), vo.getThumbUrl());
	}
}
