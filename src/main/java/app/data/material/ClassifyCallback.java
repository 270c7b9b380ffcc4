/*
 * Handles the reply to the classify request that MyDataFragment.loadClassifies starts. When the
 * array holds at least one entry, it parses the entries into UserLibraryClassifyVo objects and
 * stores them as the fragment's classify list, which showLabelPopup reads when it builds the label
 * popup.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryClassifyVo;

import java.util.List;

import org.json.JSONArray;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

/**
 * 全部标签
 */
public class ClassifyCallback extends JsonResponseCallback {

	public final MyDataFragment fragment;

	public ClassifyCallback(MyDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onArrayResult(JSONArray response) {
		super.onArrayResult(response);
		// A null or empty array keeps the previously stored list instead of clearing it.
		if (response != null && response.length() > 0) {
			List<UserLibraryClassifyVo> list = GsonUtils.fromJsonArray(response.toString(),
					UserLibraryClassifyVo[].class);
			MyDataFragment.setClassifyList(fragment, list);
		}
	}

	@Override
	public void onFailure(int error, String msg) {
		super.onFailure(error, msg);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
