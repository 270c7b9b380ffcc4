/*
 * Shows every activity in a paged, pull-to-refresh list and keeps red-point markers in step with
 * EventBus events. initView registers on the bus, loads stored red points for one mask, and builds
 * the adapter over this fragment's own activities and redPoints lists.
 * AllActivitiesRefreshListener sets pageIndex and calls requestActivities; AllActivitiesCallback
 * fills activities and calls finishRefresh. onDestroy undoes the bus registration.
 */
package activity.fragment;

import activity.adapter.ActivityListAdapter;
import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.navigation.RedPointManager;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityInfoVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部活动
 */
public class AllActivitiesFragment extends BaseFragment3 {
	/**
	 * Second-level types kept when filtering incoming red points.
	 */
	public String[] eventTypes = { "ACTIVITY_START_NOTICE" };

	public int pageIndex = 1;
	public int pageSize = 20;
	public ArrayList<ActivityInfoVo> activities = new ArrayList<ActivityInfoVo>();
	public RefreshListView listView;
	public ActivityListAdapter adapter;

	public List<RedPointVo> redPoints;

	@Override
	public int getLayoutId() {
		return R.layout.frg_all_activitys;
	}

	@Override
	public void initView() {
		EventBus.getDefault().register(this);
		// The adapter receives this same list object, so the additions and removals made by the
		// event handlers below appear after notifyDataSetChanged.
		redPoints = RedPointManager.getNoticesByMask(1048576L);
		listView = (RefreshListView) findView(R.id.all_activity_ls);
		adapter = new ActivityListAdapter(context, activities, 1, redPoints);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		listView.setRefreshListener(new AllActivitiesRefreshListener(this));
	}

	@Override
	public void loadData() {
		requestActivities();
	}

	/**
	 * 请求活动列表数据
	 */
	public final void requestActivities() {
		// The dialog opened here is dismissed in finishRefresh, on both success and failure.
		showProgressDialog();
		HttpCallback callback = new AllActivitiesCallback(this);
		// Callers set pageIndex first: 1 for a refresh, incremented for load more.
		ApiClient.getAllActivityList(pageIndex, pageSize, callback);
	}

	public final void finishRefresh() {
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
		dismissProgressDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called on the main thread by EventBus's naming convention, so the adapter can be notified
	 * directly; matching points are appended.
	 */
	public void onEventMainThread(RedPointListVo customEvent) {
		if (customEvent != null && !CommonUtils.isCollectionEmpty(customEvent.getRedPoints())) {
			List<RedPointVo> list = RedPointManager.filterBySecondLevelTypes(customEvent.getRedPoints(), eventTypes);
			redPoints.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	public void onEventMainThread(RedPointBundle bundle) {
		// Points are removed only when the bundle's unread count is exactly 1; removeAll matches
		// entries by equals.
		if (bundle != null && bundle.getUnreadCount() == 1) {
			List<RedPointVo> list = RedPointManager.filterBySecondLevelTypes(bundle.getRedPoints(), eventTypes);
			redPoints.removeAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check covers a resume before initView has built the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
		// 隐藏键盘
		CommonUtils.hideKeyboard(listView);
	}
}
