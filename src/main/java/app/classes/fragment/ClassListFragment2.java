package app.classes.fragment;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.classes.adapter.ClassListAdapter;
import app.classes.model.RefreshEvent;
import app.navigation.RedPointManager;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.ui.util.CommonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassDefineAllVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级管理-班级列表
 */
public class ClassListFragment2 extends BaseFragment3 {
    /** app biz constants */
    public String[] redPointTypes = new String[] {
            "CLASS_JOIN_MEMBER_NOTICE",
            "CLASS_AUTH_1_NOTICE",
            "CLASS_NOTICE_NOTICE"
    };

    /** data */
    public int pageIndex = 1;
    public List<ClassDefineAllVo> classList = new ArrayList<>();
    /**
     * The adapter shares this list; red-point events add to it and remove from it in place.
     */
    public List<RedPointVo> redPoints;

    /** views */
    public RefreshListView listView;
    public ClassListAdapter adapter;

    @Override public int getLayoutId() {
        return R.layout.frg_myclass;
    }

    @Override public void initView() {
        // Registered here and unregistered in onDestroy, so events can arrive after the view is
        // destroyed but before onDestroy runs.
        EventBus.getDefault().register(this);
        listView = findView(R.id.mXListView);

        // 16384 is a mask passed to RedPointManager; its meaning is defined there.
        redPoints = RedPointManager.getNoticesByMask(16384L);

        adapter = new ClassListAdapter(context, classList, redPoints);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new ClassListRefreshListener(this));
    }

    @Override public void loadData() {
        requestClassPage();
    }

    @Override public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.hideViews(listView);
    }

    public final void requestClassPage() {
        // The page size of 20 must match the threshold checked in ClassListCallback2.
        addTask(ApiClient.getClassList(0, pageIndex, 20, new ClassListCallback2(this)));
    }

    public final void stopLoading() {
        listView.finishLoadMore();
        listView.finishRefresh();
        listView.showFooter();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RefreshEvent event) {
        // An external refresh restarts from the first page so that the callback clears the list.
        pageIndex = 1;
        requestClassPage();
    }

    public void onEventMainThread(RedPointListVo event) {
        // 刷新新消息未读和所属消息未读的状态
        if (event != null && !CommonUtils.isCollectionEmpty(event.getRedPoints())) {
            List<RedPointVo> filters = RedPointManager.filterBySecondLevelTypes(event.getRedPoints(), redPointTypes);
            // Filtered points are appended without checking for duplicates, so a repeated event
            // can add the same entries twice.
            redPoints.addAll(filters);
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(RedPointBundle eventInfo) {
        if (eventInfo != null) {
            // Removal happens only when the unread count is exactly 1; other counts leave the red
            // points as they are.
            if (eventInfo.getUnreadCount() == 1) {
                List<RedPointVo> filters = RedPointManager.filterBySecondLevelTypes(eventInfo.getRedPoints(), redPointTypes);
                redPoints.removeAll(filters);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static RefreshListView getListView(ClassListFragment2 fragment) {
        return fragment.listView;
    }

    public static void stopRefreshing(ClassListFragment2 fragment) {
        fragment.stopLoading();
    }

    public static ClassListAdapter getAdapter(ClassListFragment2 fragment) {
        return fragment.adapter;
    }

    public static List getClassList(ClassListFragment2 fragment) {
        return fragment.classList;
    }

    public static int nextPage(ClassListFragment2 fragment) {
        // Post-increment: this returns the old page number while pageIndex moves to the next.
        return fragment.pageIndex++;
    }

    public static int setPageIndex(ClassListFragment2 fragment, int index) {
        fragment.pageIndex = index;
        return fragment.pageIndex;
    }

    public static void reloadClassPage(ClassListFragment2 fragment) {
        fragment.requestClassPage();
    }

    public static int getPageIndex(ClassListFragment2 fragment) {
        return fragment.pageIndex;
    }

    public static void showError(ClassListFragment2 fragment, String msg) {
        fragment.showToast(msg);
    }
}
