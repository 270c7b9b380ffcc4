/*
 * Applies one page of comments to the question screen. It resets the list on page 1, stores the
 * count, appends the parsed comments, and refreshes the title, the adapter, the question's comment
 * count and the menu icon. On failure it steps the page number back, so a later load-more retries
 * the same page.
 */
package app.project.listener;

import android.widget.TextView;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

import java.util.List;

public class ClassQuestionCommentsCallback extends HttpCallback {
	public final ClassQuestionInfoActivity activity;
	public ClassQuestionCommentsCallback(ClassQuestionInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String data, int count, String msg) {
		if(ClassQuestionInfoActivity.getPageNo(activity)==1)
			ClassQuestionInfoActivity.getComments(activity).clear();
		// The second callback argument is used as the comment count, not as a status code; it
		// feeds both the title text and the question's countOfComments.
		ClassQuestionInfoActivity.setLoadedCount(activity, count);
		
		List<CommentVo2> vos = GsonUtils.fromJsonArray(data, CommentVo2[].class);
		// Fewer comments than the page size means there is no further page: for example, 3
		// comments with a page size of 10 turns load-more off.
		if(vos.size()<ClassQuestionInfoActivity.getPageSize(activity))
			ClassQuestionInfoActivity.getListView(activity).setLoadMoreAble(false);
		else
			ClassQuestionInfoActivity.getListView(activity).setLoadMoreAble(true);

		TextView titleView = ClassQuestionInfoActivity.getCommentTitle(activity);
		titleView.setText(activity.getString(R.string.class_question_info_activity_007, ClassQuestionInfoActivity.getLoadedCount(activity)));
		ClassQuestionInfoActivity.getComments(activity).addAll(vos);
		ClassQuestionInfoActivity.getAdapter(activity).notifyDataSetChanged();
		
		ClassQuestionInfoActivity.getClassQuestion(activity).setCountOfComments(ClassQuestionInfoActivity.getLoadedCount(activity)+"");
		ClassQuestionInfoActivity.updateMenuIcon(activity);
		ClassQuestionInfoActivity.finishRefresh(activity);
	}
	
	@Override
	public void onFailure(int code, String error) {
		if(ClassQuestionInfoActivity.getPageNo(activity)>1)
			ClassQuestionInfoActivity.previousPageNo(activity);
		ClassQuestionInfoActivity.finishRefresh(activity);
		ClassQuestionInfoActivity.showWarning(activity, error);
	}
}
