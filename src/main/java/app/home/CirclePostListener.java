/*
 * Answers the circle post menu. Each choice opens a posting screen for the group id currently
 * selected in CircleFragment.
 */
package app.home;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

import app.analytics.AnalyticsReporter;
import circle.dialog.PostMenuDialog;

public class CirclePostListener implements PostMenuDialog.PostMenuListener {

	/**
	 * Fragment
	 */
	public final CircleFragment fragment;

	public CirclePostListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onVote() {
		// 发投票
		AnalyticsReporter.reportEvent(this.fragment.getContext(), "圈子_发投票");
		// Each of the three choices gets its context through a different CircleFragment accessor
		// before launching.
		PostVoteActivity.launch(CircleFragment.getFragmentContext(this.fragment), CircleFragment.getSelectedGroupId(this.fragment));
	}

	@Override
	public void onTopic() {
		// 发话题
		AnalyticsReporter.reportEvent(this.fragment.getContext(), "圈子_发话题");
		PostTopicActivity.start(CircleFragment.getActivityContext(this.fragment), CircleFragment.getSelectedGroupId(this.fragment));
	}

	@Override
	public void onQa() {
		// 发提问
		PostQuestionActivity.start(CircleFragment.getViewContext(this.fragment), CircleFragment.getSelectedGroupId(this.fragment));
	}
}
