/*
 * Lists competency evaluations in a paged list filtered by a horizontal class picker. onDataReady
 * registers with EventBus, wires the header, picker and list, and requests the classes;
 * handleClasses adds one tab per class and selects the first. loadEvaluations sends the selected
 * class id with the current page, and handleVos merges each reply into vos. A LongHolder event
 * carrying an evaluation id raises that evaluation's join count in place. The listener and
 * callback classes change selectedIndex and page and trigger loads through the static accessors at
 * the end.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqClass;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_Second;

import app.base.BaseActivity2;
import app.evaluation.adapter.EvaluationGridAdapter;
import app.holder.LongHolder;
import app.study.evaluation.listener.EvaluationDataCallback;
import app.study.evaluation.listener.EvaluationPageSelectListener;
import app.study.evaluation.listener.EvaluationRefreshListener;
import app.study.evaluation.listener.EvaluationRequestCallback;
import app.study.evaluation.listener.EvaluationTitleBarListener;
import app.ui.util.GsonUtils;
import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.params.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends BaseActivity2 {
    @BindView(id = R.id.mNormalHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mLayoutPicker)
    public LinearLayout pickerLayout;
    @BindView(id = R.id.mHorizontalPickerView)
    public V4_HorizontalPickerView_Second horizontalPicker;
    @BindView(id = R.id.mLvData)
    public RefreshListView listView;
    /**
     * 1-based page; handleVos clears vos when it is 1 and advances it only after a full page.
     */
    public int page = 1;
    public static int pageSize = 20;
    /**
     * Stays -1 until handleClasses finds at least one class.
     */
    public int selectedIndex = -1;                          // 当前选择的类别
    public List<CpCpqVo> vos = new ArrayList<>();
    /**
     * Tabs are added in this list's order, so selectedIndex indexes straight into it in
     * loadEvaluations.
     */
    public List<CpCpqClass> classes = new ArrayList<>();
    public EvaluationGridAdapter adapter;

    @Override
    public void onDataReady() {
        super.onDataReady();
        //註冊事件
        EventBus.getDefault().register(this);
        // 设置标题
        header.initHeaderWithRightText(getString(R.string.evaluation_activity_001),getString(R.string.evaluation_activity_002), new EvaluationTitleBarListener(this));
        horizontalPicker.setOnItemClickListener(new EvaluationPageSelectListener(this));
        listView.setRefreshListener(new EvaluationRefreshListener(this));
        adapter = new EvaluationGridAdapter(context, vos);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setLoadMoreAble(false);
        // The first evaluation page is not requested here; loadEvaluations runs when
        // invokeLoadEvaluations is called.
        showLoading();
        loadClasses();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_evaluation_new);
    }

    /**
     * 获取胜任力分类
     */
    public final void loadClasses() {
        // the competency classes (queryCpCpqClass), not the discussion classes ApiClient.getClasses asks for
        ApiClient.get(ApiUrls.getCpCpqClassUrl(), new RequestParams(), new EvaluationDataCallback(this));
    }

    /**
     * 获取胜任力列表
     */
    public final void loadEvaluations() {
        // An index outside the list sends class id 0: before classes arrive (index -1) the request
        // uses 0, while with three classes and index 1 it uses classes.get(1).getId().
        long classId = selectedIndex > -1 && selectedIndex < classes.size() ? classes.get(selectedIndex).getId() : 0L;
        ApiClient.getEvaluations(classId, page, pageSize, new EvaluationRequestCallback(this));
    }

    /**
     * Removes the EventBus registration made in onDataReady so onEventMainThread stops receiving
     * events for this screen.
     */
    @Override
    public void onDestroy() {
        //註銷事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * The LongHolder value is matched against evaluation ids; the first match gets its join count
     * raised by one, e.g. 4 becomes 5, the list is redrawn and the search stops.
     */
    public void onEventMainThread(LongHolder event) {
        if (vos == null || vos.isEmpty()) {
            return;
        }
        for (CpCpqVo vo : vos) {
            if (vo.getId() == event.value) {
                vo.setUserJoinNum(vo.getUserJoinNum() + 1);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public final void stopListRefresh() {
        listView.finishRefresh();
        listView.finishLoadMore();
    }

    public final void handleClasses(String source) {
        // 解析数据
        classes.addAll(GsonUtils.fromJsonArray(source, CpCpqClass[].class));
        // With no classes the picker is hidden and selectedIndex stays -1, so loadEvaluations
        // would send class id 0.
        if (classes.isEmpty()) {
            pickerLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < classes.size(); i++) {
                horizontalPicker.addTab(new String[]{classes.get(i).getName()});
            }
            selectedIndex = 0;
            pickerLayout.setVisibility(View.VISIBLE);
            horizontalPicker.selectIndex(selectedIndex, false);
        }
    }

    /**
     * Example with pageSize 20: a full first page of 20 replaces vos, moves page to 2 and enables
     * load-more; a later reply of 5 appends to 25 and disables load-more with page left at 2.
     */
    public final void handleVos(String source) {
        // 解析数据
        List<CpCpqVo> moreVos = GsonUtils.fromJsonArray(source, CpCpqVo[].class);
        // 是否是刷新
        if (page == 1) {
            vos.clear();
        }
        if (moreVos.size() >= pageSize) {
            page++;
            listView.setLoadMoreAble(true);
        } else {
            listView.setLoadMoreAble(false);
        }
        vos.addAll(moreVos);
        adapter.notifyDataSetChanged();
        listView.showFooter();
    }

    // Accessors for the listeners and callbacks in app.study.evaluation.listener
    public static android.content.Context getContext(EvaluationActivity activity) { return activity.context; }
    public static RefreshListView getListView(EvaluationActivity activity) { return activity.listView; }
    public static EvaluationGridAdapter getAdapter(EvaluationActivity activity) { return activity.adapter; }
    public static List<CpCpqVo> getVos(EvaluationActivity activity) { return activity.vos; }
    public static void setSelectedIndex(EvaluationActivity activity, int index) { activity.selectedIndex = index; }
    public static void setPage(EvaluationActivity activity, int page) { activity.page = page; }
    public static void invokeLoadEvaluations(EvaluationActivity activity) { activity.loadEvaluations(); }
    public static void invokeHandleClasses(EvaluationActivity activity, String source) { activity.handleClasses(source); }
    public static void invokeHandleVos(EvaluationActivity activity, String source) { activity.handleVos(source); }
    public static void invokeStopListRefresh(EvaluationActivity activity) { activity.stopListRefresh(); }
}
