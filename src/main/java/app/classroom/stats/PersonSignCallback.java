/*
 * Receives the calendar's marked dates as a string array. It stores them on the fragment and calls
 * showDate, which builds the calendar and starts the first record load.
 */
package app.classroom.stats;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class PersonSignCallback extends HttpCallback {
	public final PersonStatisticsFragment fragment;

	public PersonSignCallback(PersonStatisticsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNoResult(String result, int count, String dataStr) {
		fragment.markedDates = GsonUtils.fromJsonArray(result, String[].class);
		fragment.showDate();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// A failure only shows the message and hides the progress dialog; no list load follows.
		fragment.showToast(errorMessage);
		fragment.dismissProgressDialog();
	}
}
