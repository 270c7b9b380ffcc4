/*
 * Handles the two choices in CelebrityFragment's post dialog. Each reports an analytics event and
 * then starts UploadDataActivity from the fragment.
 */
package app.home;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity;

import app.analytics.AnalyticsReporter;
import app.star.dialog.PostDataDialog;

public class LanromexPostListener implements PostDataDialog.PostDataListener {

	/**
	 * Fragment
	 */
	public final CelebrityFragment fragment;

	public LanromexPostListener(CelebrityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPicSelected() {
		AnalyticsReporter.reportEvent(this.fragment.getContext(), "草根_发布图文");
		Intent intent = new Intent(this.fragment.getContext(), UploadDataActivity.class);
		// dataType 1 marks a picture-and-text upload, and the voice choice below sends 3.
		intent.putExtra("dataType", 1);
		this.fragment.startActivity(intent);
	}

	@Override
	public void onVoiceSelected() {
		AnalyticsReporter.reportEvent(this.fragment.getContext(), "草根_发布语音");
		Intent intent = new Intent(this.fragment.getContext(), UploadDataActivity.class);
		intent.putExtra("dataType", 3);
		this.fragment.startActivity(intent);
	}
}
