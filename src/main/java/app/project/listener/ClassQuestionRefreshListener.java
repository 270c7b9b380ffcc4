/*
 * Pages the question's comment list. Load-more moves the page number forward and refresh sets it
 * to 1, and each then calls loadComments; page 1 is what makes ClassQuestionCommentsCallback clear
 * the old comments.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

public class ClassQuestionRefreshListener implements RefreshListView.RefreshListener {
	public final ClassQuestionInfoActivity activity;
	public ClassQuestionRefreshListener(ClassQuestionInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		ClassQuestionInfoActivity.nextPageNo(activity);
		ClassQuestionInfoActivity.loadComments(activity);
	}

	@Override
	public void onRefresh() {
		ClassQuestionInfoActivity.setPageNo(activity, 1);
		ClassQuestionInfoActivity.loadComments(activity);
	}

}
