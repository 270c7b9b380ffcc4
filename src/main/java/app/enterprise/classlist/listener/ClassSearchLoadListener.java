/*
 * Connects the keyword field's editor action to the search screen: each time the action callback
 * fires, the activity runs its search.
 */
package app.enterprise.classlist.listener;

import app.ui.util.EditorActionHelper;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassSearchActivity;

public class ClassSearchLoadListener implements EditorActionHelper.ActionCallback {
	public final ClassSearchActivity activity;

	public ClassSearchLoadListener(ClassSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		ClassSearchActivity.triggerSearch(activity);
	}
}
