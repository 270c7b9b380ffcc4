/*
 * Shows a paged, pull-to-refresh list of classes and marks the classes that have matching
 * red-point notices. Loading goes through loadClasses with the current page, and ClassListCallback
 * then fills classes, advances page and calls finishRefresh. Pull-to-refresh and RefreshEvent both
 * reset to page 1 before reloading. Red-point events add or remove entries in the redPoints list
 * shared with the adapter.
 */
package app.classes.fragment;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassDefineAllVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.base.BaseFragment3;
import app.classes.adapter.ClassListAdapter;
import app.classes.model.RefreshEvent;
import app.http.callbacks.ApiClient;
import app.navigation.RedPointManager;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.ui.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ClassListFragment extends BaseFragment3 {
    /**
     * The next page to request. Refresh and RefreshEvent reset it to 1, and only ClassListCallback
     * advances it, after a full page.
     */
    public int page = 1;

    public RefreshListView refreshListView;
    /**
     * Shared with the adapter and the callback and changed in place, so notifyDataSetChanged is
     * enough to show new rows.
     */
    public List<ClassDefineAllVo> classes = new ArrayList<>();
    public ClassListAdapter classAdapter;
    /**
     * Starts as the notices matching mask 16384L and is handed to the adapter, so the event
     * handlers below change what the adapter sees.
     */
    public List<RedPointVo> redPoints;
    /**
     * Only red points with one of these second-level types are added or removed by the event
     * handlers.
     */
    public String[] noticeTypes = new String[]{"CLASS_CAN_APPLY_NOTICE", "CLASS_JOIN_MEMBER_NOTICE", "CLASS_AUTH_1_NOTICE", "CLASS_NOTICE_NOTICE"};

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        refreshListView = findView(R.id.mXListView);

        redPoints = RedPointManager.getNoticesByMask(16384L);
        classAdapter = new ClassListAdapter(context, classes, redPoints);
        refreshListView.setAdapter(classAdapter);
        refreshListView.setEmptyView(3);
        refreshListView.setRefreshListener(new SignListRefreshListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_myclass;
    }

    @Override
    public void loadData() {
        loadClasses();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Delegates the scroll to CommonUtils.scrollListToBottom each time the tab first becomes
        // visible.
        CommonUtils.scrollListToBottom(refreshListView);
    }

    public final void loadClasses() {
        // The request is registered through addTask, asks for pages of 20 with first argument 0,
        // and reports to ClassListCallback.
        this.addTask(ApiClient.getClassDefines(0, page, 20, new ClassListCallback(this)));
    }

    /**
     * Ends both the refresh and the load-more states whichever of them started the load, then
     * shows the footer.
     */
    public final void finishRefresh() {
        refreshListView.finishRefresh();
        refreshListView.finishLoadMore();
        refreshListView.showFooter();
    }

    // 供同包的回调显示提示
    public static void toast(ClassListFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收到更新班级列表的事件
     */
    public void onEventMainThread(RefreshEvent event) {
        // Resetting to page 1 makes the callback clear the list before adding the fresh rows.
        page = 1;
        loadClasses();
    }

    public void onEventMainThread(RedPointListVo bundle) {
        if (bundle != null && !CommonUtils.isCollectionEmpty(bundle.getRedPoints())) {
            List<RedPointVo> redPointVos = RedPointManager.filterBySecondLevelTypes(bundle.getRedPoints(), noticeTypes);
            // Appends the matching notices to the shared list and redraws the adapter.
            redPoints.addAll(redPointVos);
            classAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(RedPointBundle bundle) {
        if (bundle != null && bundle.getUnreadCount() == 1) {
            List<RedPointVo> redPointVos = RedPointManager.filterBySecondLevelTypes(bundle.getRedPoints(), noticeTypes);
            // removeAll drops every element equal to one of the matching notices.
            redPoints.removeAll(redPointVos);
            classAdapter.notifyDataSetChanged();
        }
    }
}
