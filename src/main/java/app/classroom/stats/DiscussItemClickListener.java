/*
 * Opens the question detail screen for one discussion subject when its row is clicked. The first
 * constructor takes the context and class id from the adapter and its fragment at click time. The
 * second uses the values captured when the row was bound.
 */
package app.classroom.stats;

import android.content.Context;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

public class DiscussItemClickListener implements View.OnClickListener {
	public final DiscussListFragment.DiscussAdapter adapter;
	public final DiscussSubjectMiniVo subject;
	public final Context context;
	public final long classId;

	public DiscussItemClickListener(DiscussListFragment.DiscussAdapter adapter, DiscussSubjectMiniVo subject) {
		this.adapter = adapter;
		this.subject = subject;
		this.context = null;
		this.classId = 0L;
	}

	/**
	 * For lists outside DiscussListFragment: the context and class id are fixed when the row is
	 * bound.
	 */
	public DiscussItemClickListener(Context context, long classId, DiscussSubjectMiniVo subject) {
		this.adapter = null;
		this.subject = subject;
		this.context = context;
		this.classId = classId;
	}

	@Override
	public void onClick(View v) {
		// A null adapter means the second constructor was used, so the captured context and
		// classId replace the adapter lookups.
		if (adapter == null) {
			ClassQuestionInfoActivity.start(context, classId, subject.getSubjectId());
			return;
		}
		ClassQuestionInfoActivity.start(DiscussListFragment.DiscussAdapter.getContext(adapter), DiscussListFragment.getClassId(adapter.fragment),
				subject.getSubjectId());
	}
}
