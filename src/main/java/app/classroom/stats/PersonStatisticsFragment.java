/*
 * Shows per-person sign-in records of a class, with a calendar header that selects the day.
 * Loading runs in two stages. requestSignList fetches the marked dates, and PersonSignCallback
 * stores them and calls showDate, which sets today on the calendar and calls loadSignList for a
 * page of records. pageNo and signList are shared with the refresh, calendar and callback helpers:
 * the helpers set pageNo before calling loadSignList, and the list callback clears or appends
 * rows. refreshList ends the spinners and toggles the empty-data label.
 */
package app.classroom.stats;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassUserSignVo;
import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;

import app.widget.refresh.ViewHolder;
import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class PersonStatisticsFragment extends BaseFragment3 implements View.OnClickListener {

	/**
	 * Read from the "classId" argument in initView, and stays 0 when the fragment has no
	 * arguments.
	 */
	public long classId;
	public TextView monthText;
	public TextView dateText;
	public RefreshListView listView;
	public CalendarView calendarView;
	/**
	 * Null until showDate runs; loadSignList uses the null to decide that the marked dates must be
	 * fetched first.
	 */
	public DateTime currentDate;
	public ImageView nowView;
	public TextView noDataView;
	public List<ClassUserSignVo> signList = new ArrayList<ClassUserSignVo>();
	public PersonStatisticsAdapter adapter;
	/**
	 * 1-based page index. The list callback clears signList only when it is 1, and on error lowers
	 * it by one only above 1.
	 */
	public int pageNo = 1;
	public int pageSize = 20;
	/**
	 * Filled by PersonSignCallback just before showDate hands it to the calendar.
	 */
	public List<String> markedDates;

	class PersonStatisticsAdapter extends SimpleListAdapter<ClassUserSignVo> {

		public PersonStatisticsAdapter(Context context, List<ClassUserSignVo> items) {
			super(context, items, R.layout.lv_sign_in_person_statistical_item);
		}

		@Override
		public void convert(ViewHolder holder, ClassUserSignVo item, int position) {
			TextView signInName = holder.findView(R.id.mTvSignInName);
			TextView time = holder.findView(R.id.mTvTime);
			TextView signState = holder.findView(R.id.mTvSignState);
			signInName.setText(item.getSignName());
			time.setText(TimeUtils.formatDateTimeShort(item.getSignTime()));

			if (item.getSignState() == 1) {
				signState.setText(getString(R.string.sign_in_person_statistical_fragment_001));
				signState.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
			} else if (item.getSignState() == 2) {
				signState.setText(getString(R.string.sign_in_person_statistical_fragment_002));
				signState.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));
			}
		}
	}

	@Override
	public void initView() {
		if (getArguments() != null) {
			classId = getArguments().getLong("classId");
		}
		listView = findView(R.id.mListView);

		// The month label, calendar, date label and empty-data label live in a separately inflated
		// header added to the list, so they scroll with the records.
		View headView = getLayoutInflater().inflate(R.layout.lv_sign_in_person_statistical_head, null);
		monthText = findViewIn(headView, R.id.mTvSelectMonth);
		nowView = findViewIn(headView, R.id.mIvNow);
		nowView.setOnClickListener(this);
		calendarView = findViewIn(headView, R.id.mCalendarView);
		dateText = findViewIn(headView, R.id.mTvSelectTime);
		noDataView = findViewIn(headView, R.id.mTvNotData);
		dateText.setOnClickListener(this);
		listView.addHeaderView(headView);

		adapter = new PersonStatisticsAdapter(context, signList);
		listView.setAdapter(adapter);
		// Load-more stays off until the list callback receives a full page.
		listView.setLoadMoreAble(false);
		listView.setRefreshListener(new PersonRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mIvNow) {
			// Moves the calendar back to the current date.
			calendarView.setDate(new DateTime());
		}
	}

	@Override
	public void loadData() {
		requestSignList();
	}

	/**
	 * Shows the progress dialog and fetches the marked dates. The reply path through showDate then
	 * loads the first page of records.
	 */
	public final void requestSignList() {
		showProgressDialog();
		ApiClient.getClassSignStats(classId, new PersonSignCallback(this));
	}

	/** 按currentDate 分页加载签到记录 */
	public final void loadSignList() {
		if (currentDate == null) {
			// Marked dates have not arrived yet; fetch them again, which then loads the list.
			refreshList();
			requestSignList();
			return;
		}
		// The day is sent in compact yyyyMMdd form, unlike the dotted pattern used for the
		// on-screen label.
		String date = currentDate.toString("yyyyMMdd");
		ApiClient.getSignUserList(classId, date, pageNo, pageSize, new PersonSignListCallback(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.sign_in_person_statistical_fragment;
	}

	public final void showDate() {
		// Always starts from today, dropping any earlier selection, then loads records for
		// whatever pageNo currently holds.
		currentDate = new DateTime();
		calendarView.setData(currentDate, markedDates, new PersonCalendarListener(this));
		monthText.setText(currentDate.toString(getString(R.string.date_time_pattern_002)));
		dateText.setText(currentDate.toString("yyyy.MM.dd EEEE", Locale.CHINESE));
		loadSignList();
	}

	public DateTime getCurrentDate() {
		return currentDate;
	}

	/**
	 * Called after each load attempt. It ends both the refresh and the load-more indicators,
	 * because either gesture may have started the load.
	 */
	public final void refreshList() {
		listView.finishRefresh();
		listView.finishLoadMore();
		dismissProgressDialog();
		if (CommonUtils.isCollectionEmpty(signList)) {
			noDataView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
		}
	}

}
