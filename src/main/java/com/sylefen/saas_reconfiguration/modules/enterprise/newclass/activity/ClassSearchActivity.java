/*
 * Class search screen: the keyword typed in the edit box is trimmed and, if non-empty, sent to
 * ApiClient.searchClassList one page at a time. Results appear in a RefreshListView below an
 * inflated header that holds the result area and its count. performSearch resets the page to 1 and
 * calls loadClassPage, which passes the activity to ClassSearchResponseHandler. The public static
 * wrappers expose page, keyword, list, adapter and the load and stop methods to any code holding
 * the activity. Red-point notices live in one list that is filled by mask at start, then grown or
 * shrunk by EventBus events; the registration made in onDataReady is undone in onDestroy.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassDefineAllVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.classes.adapter.ClassListAdapter;
import app.enterprise.classlist.listener.ClassSearchLoadListener;
import app.enterprise.classlist.listener.ClassSearchRefreshListener;
import app.enterprise.classlist.listener.ClassSearchResponseHandler;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.navigation.RedPointManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索班级
 * 
 */
public class ClassSearchActivity extends BaseActivity2 {

	@BindView(id = R.id.mEdtKeyword)
	public EditText	editKeyword;

	@BindView(id = R.id.mListView)
	public RefreshListView	listView;

	// 搜索结果相关
	public String					keyword;
	public View					resultHeader;
	public TextView				resultSizeText;

	// 数据相关
	public int						page				= 1;
	public List<ClassDefineAllVo>	classList;
	public ClassListAdapter		adapter;
	public List<RedPointVo>		redPointList;
	/**
	 * Second-level notice types the red-point handlers keep; notices of any other type are dropped
	 * before the list is touched.
	 */
	public String[]				noticeTypes			= { "CLASS_CAN_APPLY_NOTICE", "CLASS_JOIN_MEMBER_NOTICE", "CLASS_AUTH_1_NOTICE",
			"CLASS_NOTICE_NOTICE"													};

	public static void callPerformSearch(ClassSearchActivity activity) {
		activity.performSearch();
	}

	public static String getKeyword(ClassSearchActivity activity) {
		return activity.keyword;
	}

	public static RefreshListView getListView(ClassSearchActivity activity) {
		return activity.listView;
	}

	public static int getPage(ClassSearchActivity activity) {
		return activity.page;
	}

	/**
	 * 页码加一, 返回加之前的页码
	 */
	public static int nextPage(ClassSearchActivity activity) {
		// Post-increment: with page at 1 this returns 1 and leaves page at 2.
		return activity.page++;
	}

	public static void callLoadClassPage(ClassSearchActivity activity) {
		activity.loadClassPage();
	}

	public static View getResultHeader(ClassSearchActivity activity) {
		return activity.resultHeader;
	}

	public static TextView getResultSizeText(ClassSearchActivity activity) {
		return activity.resultSizeText;
	}

	public static List getClassList(ClassSearchActivity activity) {
		return activity.classList;
	}

	public static ClassListAdapter getAdapter(ClassSearchActivity activity) {
		return activity.adapter;
	}

	public static void callStopRefreshing(ClassSearchActivity activity) {
		activity.stopRefreshing();
	}

	public static void callShowMessage(ClassSearchActivity activity, String message) {
		activity.showMessage(message);
	}

	/**
	 * Returns the value it stores, so a caller can assign and use the page in one expression.
	 */
	public static int setPage(ClassSearchActivity activity, int page) {
		activity.page = page;
		return page;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.class_search_activity);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		// Paired with the unregister in onDestroy; without this registration the onEventMainThread
		// methods receive no events.
		EventBus.getDefault().register(this);
		// 1.TitleBar
		findViewById(R.id.mIvBack).setOnClickListener(this);
		// 2.Search
		EditorActionHelper.setSearchAction(editKeyword, new ClassSearchLoadListener(this));
		CommonUtils.watchTextChanges(editKeyword, findView(R.id.mIvClearInput));
		ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));

		// 数据结果显示头部
		View headerView = getLayoutInflater().inflate(R.layout.search_result_head, null);
		resultHeader = headerView.findViewById(R.id.mLayoutSearchResult);
		resultSizeText = (TextView) headerView.findViewById(R.id.mTvSearchResultSize);

		listView.addHeaderView(headerView, null, false);
		classList = new ArrayList<ClassDefineAllVo>();
		// Initial red points come from RedPointManager by this mask. The same list object is
		// handed to the adapter and later changed in place by the event handlers.
		redPointList = RedPointManager.getNoticesByMask(16384L);
		adapter = new ClassListAdapter(context, classList, redPointList);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		listView.setLoadMoreAble(false);
		listView.setRefreshListener(new ClassSearchRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.mIvBack) {
			// 返回
			finish();
		}
	}

	public final void performSearch() {
		// Surrounding spaces are trimmed, so input made only of spaces counts as empty and just
		// shows the hint.
		String keyWord = editKeyword.getText().toString().trim();
		if (TextUtils.isEmpty(keyWord)) {
			showMessage(getString(R.string.scho_search_input_hint));
		} else {
			keyword = keyWord.toString();
			adapter.setKeyword(keyword);
			CommonUtils.hideKeyboard(editKeyword);// 虚拟键盘隐藏
			showLoading();
			// The page is reset before loading, so a new keyword always starts from the first page
			// even after earlier paging.
			page = 1;
			loadClassPage();
		}
	}

	/**
	 * 加载班级列表
	 */
	public final void loadClassPage() {
		// Requests 20 items for the stored keyword and the current page. The handler receives the
		// activity to apply the result.
		ApiClient.searchClassList(keyword, page, 20, new ClassSearchResponseHandler(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 接收推送消息
	 */
	public void onEventMainThread(RedPointListVo bundle) {
		// Null bundles and empty red-point lists are ignored. Otherwise only the notices whose
		// second-level type is in noticeTypes are appended, then the adapter is told to redraw.
		if (bundle != null && !CommonUtils.isCollectionEmpty(bundle.getRedPoints())) {
			List<RedPointVo> inNotices = bundle.getRedPoints();
			List<RedPointVo> outNotices = RedPointManager.filterBySecondLevelTypes(inNotices, noticeTypes);
			redPointList.addAll(outNotices);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 接收消息用户已读,删除指定角标
	 */
	public void onEventMainThread(RedPointBundle bundle) {
		// Acts only when the bundle reports an unread count of exactly 1. removeAll then drops
		// every entry equal to a filtered notice.
		if (bundle != null && bundle.getUnreadCount() == 1) {
			List<RedPointVo> inNotices = bundle.getRedPoints();
			List<RedPointVo> outNotices = RedPointManager.filterBySecondLevelTypes(inNotices, noticeTypes);
			redPointList.removeAll(outNotices);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		CommonUtils.hideKeyboard(editKeyword);// 虚拟键盘隐藏
	}

	/**
	 * 停止刷新
	 */
	public final void stopRefreshing() {
		// Ends every busy state at once (the loading overlay, pull-to-refresh and load-more) and
		// then shows the footer.
		hideLoading();
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

    // Accessors used by this screen's helpers.
    public static void finishLoading(ClassSearchActivity activity) {
        activity.stopRefreshing();
    }

    public static void loadData(ClassSearchActivity activity) {
        activity.loadClassPage();
    }

    public static void showToast(ClassSearchActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void triggerSearch(ClassSearchActivity activity) {
        activity.performSearch();
    }
}
