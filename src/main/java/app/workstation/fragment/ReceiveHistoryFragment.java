/*
 * Shows received items filtered by a workbench type, with a row of type tabs above a paged list.
 * loadData sends two type requests at once. Whichever response first brings types builds the tabs,
 * picks a default type and requests page 1 through AppsInfoCallback; the other response only
 * relabels the tabs or does nothing. Tab clicks, pull-to-refresh, load-more and RefreshEvent each
 * set or move the page and call requestAppList. State sits in public fields that the callbacks and
 * listeners reach through the static helpers.
 */
package app.workstation.fragment;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.WorkbenchTypeVo;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.workstation.event.RefreshEvent;
import app.workstation.search.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReceiveHistoryFragment extends BaseFragment3 {
    public int page = 1;
    public int pageSize = 20;
    /**
     * Value of the chosen WorkbenchTypeVo, sent with each list request; -1 until the tabs are
     * first built.
     */
    public int selectedType = -1;//默认为-1
    /**
     * Null until a type response arrives; each refresh response replaces it as a whole.
     */
    public List<WorkbenchTypeVo> typeList;//type列表
    public List<TextView> tabViews = new ArrayList<>();
    public List<AppsInfoVo> appsList = new ArrayList<>();
    public HistoryAdapter adapter;

    @BindView(id = R.id.mXListView)
    public RefreshListView listView;
    @BindView(id = R.id.mLayoutType)
    public LinearLayout typeLayout;//标题列表布局

    @Override
    public int getLayoutId() {
        return R.layout.receive_history_fragment;
    }

    @Override
    public void initView() {
        registerEventBus();
        adapter = new HistoryAdapter(context, appsList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Load-more stays off until a first-page response shows a full page.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new ReceiveHistoryRefreshListener(this));
    }

    /**
     * 收到刷新事件：从第一页重新加载列表
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (refreshEvent != null) {
            // Goes back to page 1 without the progress dialog and keeps the current type, so the
            // response replaces the list.
            page = 1;
            requestAppList();
            CommonUtils.scrollListToBottom(listView);
        }
    }

    @Override
    public void loadData() {
        showProgressDialog();//显示加载动画
        // The two responses can arrive in either order. If the load arrives first, it builds the
        // tabs and the refresh only relabels them. If the refresh arrives first, updateTypeLabels
        // finds no tabs and builds them, and the later load sees typeList filled and skips. With a
        // non-empty type list, the list is requested once either way.
        loadTypeTabs();
        loadWorkbenchTypes();
    }

    public final void requestAppList() {
        // page, pageSize and selectedType are read at call time, so callers set them first.
        ApiClient.getReceiveHistoryList(page, pageSize, selectedType, new AppsInfoCallback(this));
    }

    public final void loadWorkbenchTypes() {//刷新type（标题个数刷新）
        ApiClient.refreshWorkbenchTypes(new WorkbenchTypeRefreshCallback(this));
    }

    public final void loadTypeTabs() {
        ApiClient.getWorkbenchTypes(new WorkbenchTypeLoadCallback(this));
    }

    public final void buildTypeTabs() {
        // An empty or missing type list returns without building tabs or requesting the list.
        if (CommonUtils.isCollectionEmpty(typeList)) {
            return;
        }
        typeLayout.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < typeList.size(); i++) {
            WorkbenchTypeVo type = typeList.get(i);
            // Only the first build picks a type; a later rebuild keeps the current selection.
            if (i == 0 && selectedType == -1) {//selectedType==-1表示首次进入，默认选中第一个type
                selectedType = type.getValue();
            }
            TextView typeTab = new TextView(context);
            // Every tab starts in the selected color; highlightTab below greys all tabs but one.
            typeTab.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_373d49));
            typeTab.setTextSize(13);
            typeTab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            typeTab.setPadding(CommonUtils.dpToPx(context, 10), CommonUtils.dpToPx(context, 10),
                    CommonUtils.dpToPx(context, 10), CommonUtils.dpToPx(context, 10));
            //type数字是否展示计算
            if (type.getIsShowNumber() == 1) {//显示数字
                // For example, a type named A with number 3 shows "A(3)".
                typeTab.setText(type.getName() + "(" + type.getNumber() + ")");
            } else {
                typeTab.setText(type.getName());
            }

            // The listener keeps index i and reads typeList at that index when clicked.
            typeTab.setOnClickListener(new WorkbenchTypeTabClickListener(this,i));
            tabViews.add(typeTab);
            typeLayout.addView(typeTab);
        }
        highlightTab(0);//默认选中第一个type
        // The first page for selectedType is requested only after the tabs exist.
        requestAppList();//加载列表
    }

    public final void stopRefresh() {
        dismissProgressDialog();

        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public final void updateTypeLabels() {
        if (CommonUtils.isCollectionEmpty(typeList)) {
            return;
        }

        // No tabs yet means no earlier response built them, so this builds them and starts the
        // list request.
        if (CommonUtils.isCollectionEmpty(tabViews)) {
            buildTypeTabs();
        } else {

            // Indexes typeList with each tab's position, so the new list needs at least as many
            // entries as there are tabs, in the same order.
            for (int i = 0; i < tabViews.size(); i++) {
                TextView typeTab = tabViews.get(i);
                WorkbenchTypeVo type = typeList.get(i);

                if (type.getIsShowNumber() == 1) {//显示数字
                    typeTab.setText(type.getName() + "(" + type.getNumber() + ")");
                } else {
                    typeTab.setText(type.getName());
                }
            }
        }
    }

    public final void highlightTab(int position) {
        // Gives the chosen index the dark color and every other tab the gray one; a position out
        // of range greys them all.
        for (int position2 = 0; position2 < tabViews.size(); position2++) {
            if (position == position2) {//选中
                tabViews.get(position2).setTextColor(ContextCompat.getColor(context, R.color.v4_sup_373d49));
            } else {//未选中
                tabViews.get(position2).setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
            }
        }
    }

    //正常logic
    public static int nextPage(ReceiveHistoryFragment fragment) {
        // Post-increment: returns the old page, e.g. 1 returns 1 and leaves 2.
        return fragment.page++;
    }

    public static int setPage(ReceiveHistoryFragment fragment, int page) {
        fragment.page = page;
        return fragment.page;
    }

    public static void reloadFirstPage(ReceiveHistoryFragment fragment) {
        fragment.showProgressDialog();
    }

    public static void reloadAfterTypeChange(ReceiveHistoryFragment fragment) {
        // Only shows the dialog; the click listener resets page and selectedType itself.
        fragment.showProgressDialog();
    }

    public static void fetchAppList(ReceiveHistoryFragment fragment) {
        fragment.requestAppList();
    }

    public static void selectTab(ReceiveHistoryFragment fragment, int position) {
        fragment.highlightTab(position);
    }

    public static void rebuildTypeTabs(ReceiveHistoryFragment fragment) {
        fragment.buildTypeTabs();
    }

    public static void refreshTypeLabels(ReceiveHistoryFragment fragment) {
        fragment.updateTypeLabels();
    }

    //callback logic
    public static void finishRefreshing(ReceiveHistoryFragment fragment) {
        fragment.stopRefresh();
    }

    public static void showAppsError(ReceiveHistoryFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showTypesError(ReceiveHistoryFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showTypeRefreshError(ReceiveHistoryFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void dismissLoading(ReceiveHistoryFragment fragment) {
        // Used when the type load fails, where no list request follows to call stopRefresh.
        fragment.dismissProgressDialog();//关闭动画
    }

    //简单get
    public static int getPage(ReceiveHistoryFragment fragment) {
        return fragment.page;
    }

    public static int getPageSize(ReceiveHistoryFragment fragment) {
        return fragment.pageSize;
    }

    public static int getSelectedType(ReceiveHistoryFragment fragment) {
        return fragment.selectedType;
    }

    public static List getAppsList(ReceiveHistoryFragment fragment) {
        return fragment.appsList;
    }

    public static List getTypeList(ReceiveHistoryFragment fragment) {
        return fragment.typeList;
    }

    public static RefreshListView getListView(ReceiveHistoryFragment fragment) {
        return fragment.listView;
    }

    public static HistoryAdapter getAdapter(ReceiveHistoryFragment fragment) {
        return fragment.adapter;
    }

    //简单set
    public static List setTypeList(ReceiveHistoryFragment fragment,List typeList) {
        fragment.typeList = typeList;
        return fragment.typeList;
    }

    public static int setSelectedType(ReceiveHistoryFragment fragment, int position) {
        // The click listener passes a type value here, which is what requestAppList sends.
        fragment.selectedType = position;
        return fragment.selectedType;
    }
}
