/*
 * Parses the raw JSON content into UserLibraryCelebrityVo items and appends them to the fragment,
 * clearing the list first when the page index is 1. On failure it shows the message as a toast and
 * still ends the list's refresh state.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryCelebrityVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class StudentListCallback extends HttpCallback {
	public final StudentListFragment owner;

	public StudentListCallback(StudentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content, int statusCode, String message) {
		if (owner.getPageIndex() == 1)
			owner.getStudents().clear();
		List<UserLibraryCelebrityVo> items = GsonUtils.fromJsonArray(content, UserLibraryCelebrityVo[].class);
		owner.addStudents(items);
		owner.refreshList();
	}

	@Override
	public void onFailure(int statusCode, String message) {
		owner.showError(message);
		owner.refreshList();
	}

}
