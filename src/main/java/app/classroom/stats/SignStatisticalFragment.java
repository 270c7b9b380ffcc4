/*
 * Shows a class's study completion: a list header with two round progress views for elective and
 * compulsory items, and below it a paged list of event statistics. loadData sends two separate
 * requests. StatisticsCallback stores the totals in statistics and calls updateProgress, while
 * EventStatisticsCallback fills items and calls finishLoading. StatisticsRefreshListener only asks
 * for event pages again, so the header figures load once per loadData.
 */
package app.classroom.stats;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassStudyEventStatisticsVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassStudyStatisticsVo;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import app.base.BaseFragment3;
import app.classlist.ClassEventStatisticsAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SignStatisticalFragment extends BaseFragment3 {

	private long classId;

	/**
	 * Inflated apart from the fragment's layout and added to the list, which is why its views are
	 * looked up with findView(parent, id).
	 */
	private View headerView;
	private V4_RoundProgressView electivesProgress;
	private TextView electivesText;
	private V4_RoundProgressView compulsoryProgress;
	private TextView compulsoryText;
	RefreshListView listView;

	/**
	 * Written by StatisticsCallback; null until that response arrives.
	 */
	ClassStudyStatisticsVo statistics;
	ClassEventStatisticsAdapter adapter;
	int pageIndex = 1;
	int pageSize = 20;
	List<ClassStudyEventStatisticsVo> items = new ArrayList<ClassStudyEventStatisticsVo>();

	@Override
	public void initView() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			classId = bundle.getLong("classId");
		}
		// Inflated with no parent; its views are then found inside it rather than in the
		// fragment's root.
		headerView = this.getLayoutInflater().inflate(R.layout.lv_class_statistical_head, null);
		electivesProgress = (V4_RoundProgressView) findView(headerView, R.id.mProgressElectives);
		electivesText = (TextView) findView(headerView, R.id.mTvElectivesCompletion);
		compulsoryProgress = (V4_RoundProgressView) findView(headerView, R.id.mProgressCompulsory);
		compulsoryText = (TextView) findView(headerView, R.id.mTvCompulsoryCompletion);
		listView = (RefreshListView) findView(R.id.mListView);
		adapter = new ClassEventStatisticsAdapter(activity, items);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		// Stays off until EventStatisticsCallback sees a full page.
		listView.setLoadMoreAble(false);
		listView.addHeaderView(headerView);

		// Refresh and load-more call requestPage only; requestStatistics is not repeated.
		listView.setRefreshListener(new StatisticsRefreshListener(this));
	}

	@Override
	public void loadData() {
		requestStatistics();
		requestPage();
	}

	private void requestStatistics() {
		ApiClient.getClassStudyStatistics(classId, new StatisticsCallback(this));
	}

	/**
	 * Turns the totals into whole percentages and animates each progress view from 0 to its value
	 * over 1000 ms; the "RoundProgress" name makes ObjectAnimator call a matching
	 * setRoundProgress(int) on the view.
	 */
	void updateProgress() {
		if (statistics != null) {
			int electivesPercent = 0;
			// A zero total leaves the percentage at 0 and avoids dividing by zero.
			if (statistics.getNoCompulsoryCount() > 0) {
				// Multiplying before dividing keeps the integer result: 7 finished of 9 gives 700
				// / 9 = 77, whereas 7 / 9 * 100 would give 0.
				electivesPercent = statistics.getNoCompulsoryFinishCount() * 100 / statistics.getNoCompulsoryCount();
			}
			int compulsoryPercent = 0;
			if (statistics.getCompulsoryCount() > 0) {
				compulsoryPercent = statistics.getCompulsoryFinishCount() * 100 / statistics.getCompulsoryCount();
			}
			ObjectAnimator mProgressElectives = ObjectAnimator.ofInt(electivesProgress, "RoundProgress", 0,
					electivesPercent);
			mProgressElectives.setDuration(1000);
			mProgressElectives.start();
			electivesText.setText("" + electivesPercent);

			ObjectAnimator mProgressCompulsory = ObjectAnimator.ofInt(compulsoryProgress, "RoundProgress", 0,
					compulsoryPercent);
			mProgressCompulsory.setDuration(1000);
			mProgressCompulsory.start();
			compulsoryText.setText("" + compulsoryPercent);
		} else {
			// With no statistics the header is left as it is, and the progress dialog opened by
			// requestPage is dismissed here as well.
			showToast(getString(R.string.class_statistical_fragment_001));
			this.dismissProgressDialog();
		}
	}

	void requestPage() {
		this.showProgressDialog();
		// pageIndex is read again in EventStatisticsCallback when the response comes back.
		ApiClient.getClassStudyEvents(classId, pageIndex, pageSize, new EventStatisticsCallback(this));
	}

	void finishLoading() {
		this.dismissProgressDialog();
		listView.finishRefresh();
		listView.finishLoadMore();
		// The header is shown only when at least one event row exists, so an empty list shows no
		// header.
		if (CommonUtils.isCollectionEmpty(items)) {
			headerView.setVisibility(View.GONE);
		} else {
			headerView.setVisibility(View.VISIBLE);
		}
		listView.showFooter();

	}

	@Override
	public int getLayoutId() {
		return R.layout.class_statistical_fragment;
	}

	/**
	 * Looks a view up inside the given parent, for views of the list header that is not attached
	 * to this fragment's layout.
	 */
	@SuppressWarnings("unchecked")
	public <E extends View> E findView(View parent, int id) {
		return (E) parent.findViewById(id);
	}
}
