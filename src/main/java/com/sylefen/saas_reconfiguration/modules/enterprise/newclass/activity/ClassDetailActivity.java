/*
 * Class detail screen backed by an ExpandableListView of course stages. onDataReady() wires the
 * adapter to courseGroups, adds the group-click listener and pull-to-refresh, then loadDetail()
 * fetches the class info, and ClassDetailResponseHandler receives the reply. The static helpers
 * give such outside classes a way to set the loaded item, rebuild the list, stop the spinner and
 * show messages. The first load and every pull-to-refresh go through the same loadDetail() call.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassItemVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.CourseGroupVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.classes.adapter.CourseExpandableAdapter;
import app.enterprise.classlist.listener.ClassDetailGroupClickListener;
import app.enterprise.classlist.listener.ClassDetailResponseHandler;
import app.enterprise.classlist.listener.ClassDetailTitleBarListener;
import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.params.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级详情界面: the course stages of a joined training class, each expandable into its course
 * items. The class id comes as the String extra "classid". Stages that have not started yet
 * (state 1) stay locked: they cannot be expanded.
 */
public class ClassDetailActivity extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * isLocked() compares each stage's getState() with this value.
     */
    public static final int GROUP_STATE_NOT_STARTED = 1;

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(id = R.id.mListView)
    public ExpandableListView listView;

    public String classId;
    public ClassItemVo classItem;
    /**
     * Owned by this activity and shared with the adapter, so bindDetail() clears and refills it in
     * place instead of replacing it.
     */
    public List<CourseGroupVo> courseGroups = new ArrayList<>();
    public CourseExpandableAdapter adapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_class_detail);
    }

    @Override
    public void initData() {
        super.initData();
        // The extra key here is lowercase "classid", unlike the "classId" request parameter. The
        // value is read as an Object so any extra type works, and a missing one becomes an empty
        // string.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("classid");
        classId = id == null ? "" : String.valueOf(id);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setupWithRightText(getString(R.string.class_detail_activity_001),
                getString(R.string.class_detail_activity_002), new ClassDetailTitleBarListener(this));
        adapter = new CourseExpandableAdapter(this, courseGroups);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ClassDetailGroupClickListener(this));
        refreshLayout.setOnRefreshListener(this);
        // showLoading() runs only on the first load; onRefresh() calls loadDetail() without it.
        showLoading();
        loadDetail();
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    public final void loadDetail() {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        ApiClient.get(ApiUrls.getTrainingClassInfoUrl(), params, new ClassDetailResponseHandler(this));
    }

    /**
     * Rebuilds the list from classItem; a missing item or stage list leaves the list empty.
     */
    public final void bindDetail() {
        // Cleared first, so a reply with no item or no stages empties the list instead of keeping
        // the old rows.
        courseGroups.clear();
        if (classItem != null) {
            // An empty or missing class name leaves whatever title the header already shows.
            if (!TextUtils.isEmpty(classItem.getClassName())) {
                header.setTitle(classItem.getClassName());
            }
            if (classItem.getCourseGroups() != null) {
                courseGroups.addAll(classItem.getCourseGroups());
            }
        }
        // Notifies even when nothing was added, so an emptied list is shown.
        adapter.notifyDataSetChanged();
    }

    /**
     * Bounds-checked, so a position outside the current list returns false instead of throwing.
     * For example, with 2 stages, position 2 is never locked, and position 0 is locked only if its
     * state equals GROUP_STATE_NOT_STARTED.
     */
    public final boolean isLocked(int groupPosition) {
        return groupPosition >= 0 && groupPosition < courseGroups.size()
                && courseGroups.get(groupPosition).getState() == GROUP_STATE_NOT_STARTED;
    }

    public static boolean isGroupLocked(ClassDetailActivity activity, int groupPosition) {
        return activity.isLocked(groupPosition);
    }

    public static void finishRefresh(ClassDetailActivity activity) {
        // Only stops the pull-to-refresh spinner; the indicator from showLoading() is not touched
        // here.
        activity.refreshLayout.setRefreshing(false);
    }

    public static void setClassItem(ClassDetailActivity activity, ClassItemVo item) {
        activity.classItem = item;
    }

    public static void refreshUi(ClassDetailActivity activity) {
        activity.bindDetail();
    }

    public static void showMessage(ClassDetailActivity activity, String message) {
        activity.showToast(message);
    }

    public static Context getContext(ClassDetailActivity activity) {
        return activity;
    }

    public static Context getAppContext(ClassDetailActivity activity) {
        return activity.getApplicationContext();
    }

    public static String getClassId(ClassDetailActivity activity) {
        return activity.classId;
    }
}
