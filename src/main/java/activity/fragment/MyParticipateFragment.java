/*
 * Lists the activities the user has joined, paged and with pull-to-refresh, through
 * ActivityListAdapter in list type 2, so rows show attend times. MyParticipateRefreshListener sets
 * pageIndex and calls requestActivities; MyParticipateCallback fills activities and calls
 * finishRefresh.
 */
package activity.fragment;

import activity.adapter.ActivityListAdapter;
import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityInfoVo;

import java.util.ArrayList;

/**
 * 我参加的活动
 */
public class MyParticipateFragment extends BaseFragment3 {
	public RefreshListView listView;
	public ActivityListAdapter adapter;

	public int pageIndex = 1;
	public int pageSize = 20;
	public ArrayList<ActivityInfoVo> activities = new ArrayList<ActivityInfoVo>();

	@Override
	public int getLayoutId() {
		return R.layout.frg_myparticipate_activitys;
	}

	@Override
	public void initView() {
		listView = (RefreshListView) findView(R.id.my_participate_ls);
		// Null red points make hasRedPoint false for every row, so no dot shows here, and a tap
		// only opens the activity.
		adapter = new ActivityListAdapter(context, activities, 2, null);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		listView.setRefreshListener(new MyParticipateRefreshListener(this));
	}

	@Override
	public void loadData() {
		requestActivities();
	}

	/**
	 * 请求我参加的活动列表
	 */
	public final void requestActivities() {
		// Unlike the all-activities list, no progress dialog is opened, and finishRefresh has none
		// to dismiss.
		HttpCallback callback = new MyParticipateCallback(this);
		ApiClient.getMyActivityList(pageIndex, pageSize, callback);
	}

	public final void finishRefresh() {
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
		// 隐藏键盘
		CommonUtils.hideKeyboard(listView);
	}
}
