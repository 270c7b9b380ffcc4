/*
 * Delivers the search hot words to StudyFragment.
 */
package app.home;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class HotWordCallback extends HttpCallback {

	/**
	 * Fragment
	 */
	public final StudyFragment fragment;

	public HotWordCallback(StudyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String resultJson, int code, String message) {
		StudyFragment.setHotWords(this.fragment, GsonUtils.fromJsonArray(resultJson, String[].class));
		// The index is reset to -1 so the advance that follows wraps it to 0 and shows the first
		// word.
		StudyFragment.setHotWordIndex(this.fragment, -1);
		StudyFragment.advanceHotWord(this.fragment);
	}

	@Override
	public void onFailure(int responseCode, String resultMsg) {
		// On failure, the server message is shown as a toast and any earlier hot words are kept.
		StudyFragment.showMessage(this.fragment, resultMsg);
	}
}
