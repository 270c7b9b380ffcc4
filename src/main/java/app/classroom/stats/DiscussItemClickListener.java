package app.classroom.stats;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

/**
 * Opens the detail screen for one discussion subject in the fragment's class.
 */
public class DiscussItemClickListener implements View.OnClickListener {
	public final DiscussListFragment.DiscussAdapter adapter;
	public final DiscussSubjectMiniVo subject;

	public DiscussItemClickListener(DiscussListFragment.DiscussAdapter adapter, DiscussSubjectMiniVo subject) {
		this.adapter = adapter;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {
		// The class id is read when the item is clicked, not when the row is bound.
		ClassQuestionInfoActivity.start(DiscussListFragment.DiscussAdapter.getContext(adapter), DiscussListFragment.getClassId(adapter.fragment),
				subject.getSubjectId());
	}
}
