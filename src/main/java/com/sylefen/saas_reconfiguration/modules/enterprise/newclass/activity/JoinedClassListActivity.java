/*
 * Lists the classes the user has joined for one year in a pull-to-refresh list; the year comes
 * from the "year" intent extra. onDataReady builds the list and adapter, shows loading and
 * requests the first page. requestJoinedClasses passes the activity to JoinedClassResponseHandler.
 * The static wrappers expose page, list, adapter and the stop and message methods to code holding
 * the activity, and stopRefreshing ends every loading state after a request.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.MyJoinClassVo;

import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.enterprise.classlist.listener.JoinedClassRefreshListener;
import app.enterprise.classlist.listener.JoinedClassResponseHandler;
import app.enterprise.classlist.listener.JoinedClassTitleBarListener;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我加入的班级列表
 * 
 */
public class JoinedClassListActivity extends BaseActivity2 {

	@BindView(id = R.id.mHeader)
	public HeaderBar				header;
	@BindView(id = R.id.mListView)
	public RefreshListView			listView;

	/**
	 * Page number sent to the API, starting at 1; each request asks for 20 items.
	 */
	public int						page	= 1;
	/**
	 * Sent unchanged with every request; null when the screen is started without the extra.
	 */
	public String					year;
	public List<MyJoinClassVo>		joinedClasses;
	public JoinedClassAdapter		adapter;

	public static RefreshListView getListView(JoinedClassListActivity activity) {
		return activity.listView;
	}

	public static int getPage(JoinedClassListActivity activity) {
		return activity.page;
	}

	/**
	 * 页码加一, 返回加之前的页码
	 */
	public static int nextPage(JoinedClassListActivity activity) {
		// Example: with page at 3 this returns 3 and leaves page at 4.
		return activity.page++;
	}

	public static void callRequestJoinedClasses(JoinedClassListActivity activity) {
		activity.requestJoinedClasses();
	}

	public static List getJoinedClasses(JoinedClassListActivity activity) {
		return activity.joinedClasses;
	}

	public static JoinedClassAdapter getAdapter(JoinedClassListActivity activity) {
		return activity.adapter;
	}

	public static void callStopRefreshing(JoinedClassListActivity activity) {
		activity.stopRefreshing();
	}

	public static int setPage(JoinedClassListActivity activity, int page) {
		activity.page = page;
		return page;
	}

	public static void callShowMessage(JoinedClassListActivity activity, String message) {
		activity.showMessage(message);
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.joined_class_list_activity);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		// Read before the first request, which sends it.
		year = getIntent().getStringExtra("year");
		header.setup(getString(R.string.joined_class_list_activity_001), new JoinedClassTitleBarListener(this));
		listView.setRefreshListener(new JoinedClassRefreshListener(this));
		listView.setLoadMoreAble(false);
		joinedClasses = new ArrayList<MyJoinClassVo>();
		adapter = new JoinedClassAdapter(this, joinedClasses);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		// The loading overlay shown here is cleared by stopRefreshing.
		showLoading();
		requestJoinedClasses();
	}

	public final void requestJoinedClasses() {
		ApiClient.getJoinedClassList(year, page, 20, new JoinedClassResponseHandler(this));
	}

	/**
	 * An inner (non-static) class, so each adapter holds a reference to the enclosing activity. It
	 * renders each MyJoinClassVo into joined_class_list_activity_item.
	 */
	public class JoinedClassAdapter extends SimpleListAdapter<MyJoinClassVo> {

		public JoinedClassAdapter(Context context, List<MyJoinClassVo> dataList) {
			super(context, dataList, R.layout.joined_class_list_activity_item);
		}

		@Override
		public void convert(ViewHolder holder, MyJoinClassVo item, int position) {
			holder.setText2(R.id.mTvTitle, item.getClassName());
			// The time cell formats begin and end with TimeUtils.formatDateShort and joins them
			// with a dash, giving "begin-end" in that order.
			StringBuilder builder = new StringBuilder();
			builder.append(TimeUtils.formatDateShort(item.getBeginTime()));
			builder.append("-").append(TimeUtils.formatDateShort(item.getEndTime()));
			holder.setText2(R.id.mTvTime, builder.toString());
		}
	}

	/**
	 * 停止刷新
	 */
	public final void stopRefreshing() {
		hideLoading();
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

	/**
	 * 启动我加入的班级列表
	 */
	public static void launch(Context context, String year) {
		// The year stored here is the one onDataReady reads and every list request sends.
		Intent intent = new Intent(context, JoinedClassListActivity.class);
		intent.putExtra("year", year);
		context.startActivity(intent);
	}

    // Accessors used by this screen's helpers.
    public static void finishLoading(JoinedClassListActivity activity) {
        activity.stopRefreshing();
    }

    public static void loadData(JoinedClassListActivity activity) {
        activity.requestJoinedClasses();
    }

    public static void showToast(JoinedClassListActivity activity, String msg) {
        activity.showToast(msg);
    }
}
