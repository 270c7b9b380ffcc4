/*
 * Class announcement list. initData reads classId and totalNum from the intent and records the
 * count through CourseStudyHelper. onDataReady wires the header, list, adapter and listeners and
 * requests the first page. requestNotices shows loading and passes the activity to
 * NotificationResponseHandler. The static wrappers expose page, notices, adapter and
 * stopRefreshing to code holding the activity.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.CourseNoticeInfoVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.util.MessageUtils;
import app.classes.adapter.AnnouncementAdapter;
import app.enterprise.classlist.listener.NotificationItemClickListener;
import app.enterprise.classlist.listener.NotificationRefreshListener;
import app.enterprise.classlist.listener.NotificationResponseHandler;
import app.enterprise.classlist.listener.NotificationTitleBarListener;
import app.classes.task.CourseStudyHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程界面  班级公告界面
 * 
 */
public class NotificationActivity extends BaseActivity2 {

	@BindView(id = R.id.ll_header)
	public V4_HeaderViewDark		headerView;

	/**
	 * Looked up by id in onDataReady instead of being bound by annotation, so it is null before
	 * that.
	 */
	public RefreshListView		listView;
	public AnnouncementAdapter	adapter;
	/**
	 * Created at declaration, so the list exists before the adapter is built around it.
	 */
	public List<CourseNoticeInfoVo>	notices	= new ArrayList<CourseNoticeInfoVo>();

	public String				classId;
	public int					page		= 1;
	/**
	 * Count from the intent, 0 when absent; in this class it is used only for saveLearnedCount.
	 */
	public int					totalNum;

	public static int getPage(NotificationActivity activity) {
		return activity.page;
	}

	/**
	 * 页码加一, 返回加之前的页码
	 */
	public static int nextPage(NotificationActivity activity) {
		return activity.page++;
	}

	public static void callRequestNotices(NotificationActivity activity) {
		activity.requestNotices();
	}

	public static RefreshListView getListView(NotificationActivity activity) {
		return activity.listView;
	}

	public static List getNotices(NotificationActivity activity) {
		return activity.notices;
	}

	public static AnnouncementAdapter getAdapter(NotificationActivity activity) {
		return activity.adapter;
	}

	public static void callStopRefreshing(NotificationActivity activity) {
		activity.stopRefreshing();
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.act_notification);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		headerView.setup(getString(R.string.notification_activity_001), new NotificationTitleBarListener(this));
		listView = (RefreshListView) findViewById(R.id.lv_announcement);
		// Sent before the adapter is created; the request itself only uses page and classId.
		requestNotices();
		adapter = new AnnouncementAdapter(this, notices);
		listView.setAdapter(adapter);
		listView.setEmptyView(4);
		listView.setRefreshListener(new NotificationRefreshListener(this));
		initEvent();
	}

	@Override
	public void initData() {
		super.initData();
		// If reading the extras throws, the stack trace is printed and the fields keep their
		// current values.
		try {
			classId = getIntent().getStringExtra("classId");
			totalNum = getIntent().getIntExtra("totalNum", 0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Saves totalNum under type "1" and key classId + "_1"; for example, classId "c9" gives
		// "c9_1", and a null classId gives "null_1" through string concatenation.
		CourseStudyHelper.saveLearnedCount(this, "1", classId + "_1", totalNum);
	}

	public final void initEvent() {
		listView.setOnItemClickListener(new NotificationItemClickListener(this));
	}

	public final void requestNotices() {
		// Loading is shown for every request, including refresh and paging.
		MessageUtils.showLoading(this);
		ApiClient.getClassNotices(page, 20, classId, new NotificationResponseHandler(this));
	}

	public final void stopRefreshing() {
		// Ends the refresh and load-more states and shows the footer; it does not dismiss the
		// loading shown by requestNotices.
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

	public static int setPage(NotificationActivity activity, int page) {
		// Returns the value it stores.
		activity.page = page;
		return page;
	}

	public static void callShowMessage(NotificationActivity activity, String message) {
		activity.showMessage(message);
	}

    // Accessors used by this screen's helpers.
    public static void finishLoading(NotificationActivity activity) {
        activity.stopRefreshing();
    }

    public static void loadData(NotificationActivity activity) {
        activity.requestNotices();
    }

    public static void showToast(NotificationActivity activity, String msg) {
        activity.showToast(msg);
    }
}
