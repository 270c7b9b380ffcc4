/*
 * Full teacher list screen. onDataReady() sets the header from the "title" intent extra, builds
 * the adapter over teacherList, attaches the refresh listener and sends the first request through
 * loadTeachers(). Each request asks for 20 teachers on the current page with an empty keyword. The
 * refresh listener and data callback helpers change page, the list and the adapter only through
 * the static accessors, and they can end the list indicators with triggerRefresh().
 */
package com.sylefen.saas_reconfiguration.modules.valdetia.activity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import teacher.adapter.TeacherAdapter;
import app.valdetia.listener.TeacherActivityDataCallback;
import app.valdetia.listener.TeacherActivityNavigator;
import app.valdetia.listener.TeacherActivityRefreshListener;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师列表
 */
public class TeacherActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;   // 视图
    @BindView(id = R.id.mListView)
    public RefreshListView   listView;     // 列表

    /**
     * Created along with the activity, so getTeacherList() returns a list even before
     * onDataReady() runs.
     */
    public List<TeacherVo> teacherList = new ArrayList<TeacherVo>();
    public TeacherAdapter  adapter;
    public int page = 1;             // 页码

    @Override
    public void onDataReady() {

        super.onDataReady();

        // 视图
        headerView.init(getIntent().getStringExtra("title"), R.drawable.v4_pic_theme_icon_search, new TeacherActivityNavigator(this));

        // 列表
        adapter = new TeacherAdapter(this, teacherList);
        // The adapter is set before the refresh listener and the first load, so any rows a
        // callback adds have an adapter to show them.
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new TeacherActivityRefreshListener(this));

        // 加载数据
        showLoading();
        // page starts at 1, so the first call asks for page 1 with a size of 20.
        loadTeachers();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.teacher_activity);
    }

    /**
     * 加载名师列表
     */
    public void loadTeachers() {
        // Same request as the search screen, but the keyword is an empty string and the callback
        // is bound to this activity.
        ApiClient.getTeacherList(page, 20, "", new TeacherActivityDataCallback(this));
    }

    /**
     * 重置列表状态
     */
    public final void resetList() {
        // 隐藏等待对话框
        dismissProgressDialog();

        // 结束加载
        listView.finishRefresh();
        // Both indicators are ended, whichever one started the request.
        listView.finishLoadMore();
        listView.showFooter();
    }

    // ---- accessors used by the helper classes ----

    public static TeacherAdapter getAdapter(TeacherActivity activity) { return activity.adapter; }
    public static RefreshListView getListView(TeacherActivity activity) { return activity.listView; }
    public static int getPage(TeacherActivity activity) { return activity.page; }
    public static List<TeacherVo> getTeacherList(TeacherActivity activity) { return activity.teacherList; }
    /**
     * setPage() stores and returns the given value; nextPage() increments first, so page 3 becomes
     * 4 and 4 is returned.
     */
    public static int setPage(TeacherActivity activity, int v) { return activity.page = v; }
    public static int nextPage(TeacherActivity activity) { return ++activity.page; }
    public static void triggerRefresh(TeacherActivity activity) { activity.resetList(); }
    public static void showMessage(TeacherActivity activity, String msg) { activity.showMessage(msg); }
}
