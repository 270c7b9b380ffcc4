/*
 * Receives the log file produced by DailyLogSubscriber and passes it to the screen's upload, or
 * reports failure.
 */
package app.usercenter.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

import app.ui.util.CommonUtils;
import app.util.MessageUtils;

public class DailyLogConsumer implements Consumer<File> {
	public final MoreActivity activity;

	public DailyLogConsumer(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(@NonNull File source) throws Exception {
		// DailyLogSubscriber emits a file named "ERROR" when building the log fails. That file and
		// a null file both close the loading indicator and show an error instead of uploading.
		if (source == null || CommonUtils.equalsNullSafe("ERROR", source.getName())) {
			MessageUtils.dismissLoading();
			MoreActivity.showError(activity, activity.getString(R.string.more_activity_009));
			return;
		}
		
		MoreActivity.uploadFileFrom(activity, source);
	}
}
